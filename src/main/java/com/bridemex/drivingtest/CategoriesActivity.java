/*
 * Lists the question categories for the selected permit and lets the user tick some of them and
 * start a practice test. Categories with an id above 4 are locked unless the pro upgrade state is
 * 1, and tapping one opens the upgrade screen. On every start the scores are refreshed and a bar
 * shows the overall completion, weighted by question count. A successful purchase notice marks the
 * list for reload on the next start. startPractice sums the ticked categories, then starts the
 * test at once or first asks for a test size.
 */
package com.bridemex.drivingtest;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.bridemex.drivingtest.inapp.BillingManager;
import com.bridemex.drivingtest.inapp.PurchaseListener;
import com.bridemex.drivingtest.inapp.util.IabResult;
import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.ui.AppProgressBar;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

public class CategoriesActivity extends AppActivity
	implements AdapterView.OnItemClickListener, PurchaseListener {

	/**
	 * Recomputed by startPractice as the sum of questionCount over the ticked categories.
	 */
	int totalQuestions;
	/**
	 * Set by onCreate and by a successful purchase result, and cleared by onStart after it
	 * reloads, so the list is rebuilt only at those times.
	 */
	boolean needsReload;
	ListView listView;
	CategoryListAdapter adapter;
	/**
	 * Static and shared, so isItemLocked can read it without an instance; it holds nothing until
	 * the first onStart loads it.
	 */
	public static ArrayList categories = null;
    public static CategoriesActivity instance = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categorias);
        // Hides AppActivity.instance, so this sets the subclass field while super.onCreate has
        // already set the inherited one.
        instance = this;

		((Button)findViewById(R.id.startPractice)).setOnClickListener(new CategoriesButtonListener(this));

		listView = (ListView)findViewById(R.id.listCategories);
		listView.setOnItemClickListener(this);

		adapter = new CategoryListAdapter(this);
		listView.setAdapter(adapter);

		// Makes the first onStart load the category list.
		needsReload = true;

		// Attach me to "in-app billing" notifications
		BillingManager.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Remove me from "in-app billing" notifications
		BillingManager.unregister(this);
	}

	/**
	 * Position indexes into categories. Without pro state 1, a category with id 5 is locked and
	 * one with id 4 is open; with state 1 nothing is locked.
	 */
	static boolean isItemLocked(int position) {
		if(AppGlobals.getProUpgradeState() != 1)
			return ((CategoryStats)categories.get(position)).id > 4;
		return false;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(isItemLocked(position)) {
			// Unticks the locked row first so it is never counted as selected, then opens the
			// upgrade screen.
			listView.setItemChecked(position, false);
			AppGlobals.openGoPro(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(needsReload) {
			needsReload = false;
			categories = QuestionRepository.getCategoriesForPermit(AppGlobals.selectedPermission, true);
			adapter.setItems(categories);

			// A freshly loaded list starts with every row unticked.
			for (int i = 0; i < adapter.getCount(); i++)
				listView.setItemChecked(i, false);
		}

		// Runs on every start, not only on reload, so scores from a test just finished show up on
		// return.
		QuestionRepository.updateCategoryScores(AppGlobals.selectedPermission, categories);

		int totalCount = 0;
		float partialCount = 0;
		for (Object categorie : categories) {
			CategoryStats stats = (CategoryStats) categorie;
			totalCount += stats.questionCount;
			// Adds each category's answered share in question units. For example, 10 questions at
			// 50% and 30 at 100% give 5 + 30 = 35 of 40, and 100 * 35 / 40 = 87.5 is truncated to
			// 87. With no questions, 0/0 is NaN in float and the int cast gives 0.
			partialCount += stats.questionCount * stats.percentage / 100.0;
		}

		AppProgressBar progress = (AppProgressBar)findViewById(R.id.LST_COMPLETED_BAR);
		progress.setProgress((int)(100f * partialCount / totalCount));
			
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public final void onPurchaseResult(int result, IabResult info, Object obj) {
		switch(result) {
		// Only result code 3 is handled; any other code is ignored.
		case 3: {
			// Reload the categories on the next start
			if(info.isSuccess()) needsReload = true;
		}
			break;
		}
	}

	public final void startTestWithProgress() {
		// The dialog is indeterminate and cannot be cancelled, and it is handed to
		// StartTestRunnable, which runs on a new thread so the UI thread stays free.
		ProgressDialog pd = ProgressDialog.show(this, getString(R.string.loading), getString(R.string.please_wait), true, false);
		Thread thread = new Thread(new StartTestRunnable(this, pd));
		thread.start();
	}
	
	public final void startPractice() {
		SoundPlayer.playSound(R.raw.click, this);
		// Reset before summing, because the selection may have changed since the last call.
		totalQuestions = 0;
		
		for(int i=0; i < categories.size(); i++) {
			CategoryStats tp = (CategoryStats)categories.get(i);
			if(tp.selected) totalQuestions += tp.questionCount;
		}

		if(totalQuestions == 0) {
			String title = getString(R.string.attention);
			String msg = getString(R.string.select_least_one);
			String ok = getString(R.string.ok);
			AppGlobals.showDialog(this, title, msg, ok);
			
		} else if(totalQuestions <= QuestionRepository.testSizes[0]) {
			startTestWithProgress();
		
		} else {
			// Offers each test size strictly below the total, then the total itself. For example,
			// sizes {10, 20, 50} with 35 selected give [10, 20, 35].
			ArrayList validTests = new ArrayList();
			for (int testSize : QuestionRepository.testSizes)
				if (testSize < totalQuestions)
					validTests.add(testSize);
			
			validTests.add(totalQuestions);
			
			String[] tests = new String[validTests.size()];
			for(int i=0;i < validTests.size();i++) {
				// Every entry but the last is labelled with its count through q_N; the last one,
				// the full total, uses the q_all label.
				tests[i] = (i != validTests.size()-1) ? getString(R.string.q_N, validTests.get(i)) : getString(R.string.q_all);
			}
			
			String select_amount = getString(R.string.select_number_questions);
			AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			dlg.setTitle(select_amount);
			// The listener gets the same validTests list, so the index the user picks maps to the
			// matching question count.
			dlg.setItems(tests, new CategoryPickListener(this, validTests));
			
			AlertDialog ad = dlg.create();
			ad.show();
		}
	}
}
