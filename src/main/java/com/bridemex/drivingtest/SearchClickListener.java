/*
 * Shows an indeterminate loading dialog that cannot be cancelled, then runs activity.searchTask on
 * a new thread. The dialog is kept in activity.progressDialog so the result step can dismiss it.
 */
package com.bridemex.drivingtest;

import android.app.ProgressDialog;
import android.view.View;

import com.bridemex.theorytestukcarfreemium.R;

final class SearchClickListener implements android.view.View.OnClickListener
{

    final SearchActivity activity;

    SearchClickListener(SearchActivity s)
    {
        super();
        activity = s;
    }
    public final void onClick(View view)
    {
        activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.loading),
                activity.getString(R.string.please_wait), true, false);
        (new Thread(activity.searchTask)).start();
    }
}
