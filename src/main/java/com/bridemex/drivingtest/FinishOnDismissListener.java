/*
 * Finishes the GoProActivity it was built with whenever its dialog is dismissed, whether by a
 * button or by cancel.
 */
package com.bridemex.drivingtest;

import android.content.DialogInterface;

final class FinishOnDismissListener implements android.content.DialogInterface.OnDismissListener
{
    final GoProActivity activity;

    FinishOnDismissListener(GoProActivity f)
    {
        super();
        activity = f;
    }

    public final void onDismiss(DialogInterface dialog)
    {
        activity.finish();
    }
}
