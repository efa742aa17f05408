/*
 * Runs on the main thread, posted through the activity's handler by SearchRunnable, and does the
 * search together with the UI update. It refills results from QuestionRepository for the chosen
 * topic and filter, then shows either a no-results dialog or a count label, and finally dismisses
 * the progress dialog.
 */
package com.bridemex.drivingtest;

import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

final class SearchResultsUpdater implements Runnable
{
    final SearchRunnable searchRunnable;

    SearchResultsUpdater(SearchRunnable s)
    {
        super();
        searchRunnable = s;
    }

    public final void run()
    {
        // The existing list is cleared and reused when there is one, so earlier results never mix
        // with new ones.
        if (searchRunnable.activity.results != null)
            searchRunnable.activity.results.clear();
        else
            searchRunnable.activity.results = new ArrayList();

        CategoryStats cat = null;
        // Topic spinner position 0 passes a null category. Position n maps to category n-1 of the
        // selected permission, so position 3 picks index 2.
        if (searchRunnable.activity.topicSpinner.getSelectedItemPosition() != 0)
        	cat = (CategoryStats) QuestionRepository.getCategoriesForPermit(AppGlobals.selectedPermission).get(searchRunnable.activity.topicSpinner.getSelectedItemPosition()-1);
        // Fills results in place, using the filter spinner's position as the filter value.
        QuestionRepository.loadQuestions(cat, searchRunnable.activity.filterSpinner.getSelectedItemPosition(), searchRunnable.activity.results );

        if (searchRunnable.activity.results.isEmpty()) {
			searchRunnable.activity.resultsAdapter.setItems(null);
			AppGlobals.showDialog(searchRunnable.activity, searchRunnable.activity.getString(R.string.attention), searchRunnable.activity.getString(R.string.no_search_results), searchRunnable.activity.getString(R.string.ok));
			searchRunnable.activity.resultText.setText(null);
		} else {
			// Reset to top of list
			searchRunnable.activity.resultsAdapter.setItems(searchRunnable.activity.results);
			searchRunnable.activity.resultList.setSelection(0);
			// Update results label
            int pluralRes = R.plurals.result_question;
			// The plural form is chosen from the count (for example, 1 versus 5), and
			// String.format then inserts the number into it.
			String nfmt = searchRunnable.activity.getResources().getQuantityString(pluralRes, searchRunnable.activity.results.size());
			String rfmt = String.format(nfmt, searchRunnable.activity.results.size());
			searchRunnable.activity.resultText.setText(rfmt);
		}
        // Reached on both branches, so the loading dialog always closes after the UI update.
        searchRunnable.activity.progressDialog.dismiss();
    }
}
