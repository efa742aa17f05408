/*
 * Scores a finished session and shows the result. On a fresh start it scores the shared
 * AppGlobals.questionList in one database transaction and saves the result for modes 1 and 3. On
 * recreation it rebuilds the result from the bundle, so nothing is scored or saved twice. Three
 * tabs filter the question list through QuestionListAdapter, and tapping a row reopens
 * TestActivity in review mode at that question.
 */
package com.bridemex.drivingtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridemex.drivingtest.model.Database;
import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.TestResult;
import com.bridemex.drivingtest.ui.SimpleTabWidget;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

public class TestResultActivity extends AppActivity implements AdapterView.OnItemClickListener {
	
	SimpleTabWidget tabWidget;
	
	LinearLayout practiceLayout;
	TextView practicePercentLabel;
	TextView practiceOkLabel;
	
	LinearLayout mockLayout;
	TextView pointsLabel;
	TextView mockQuestionsLabel;
	TextView resultLabel;
	
	ListView resultList;
	QuestionListAdapter resultAdapter;
	
	/**
	 * The tab index handed to the adapter: 0, the first tab, on a fresh start, and the saved value
	 * on recreation.
	 */
	int filter;
	TestResult result;
	public ArrayList questions;
	int mode;
	/**
	 * Share text built from the score, filled in onCreate for either layout.
	 */
	String socialText;
	
	
	public static TestResultActivity instance;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_result);
		
		instance = this;
		
		if (savedInstanceState != null) {
			mode = savedInstanceState.getInt("Mode");
			// The restored list is also put back into AppGlobals.questionList, which the review
			// screen opened from onItemClick reads.
			questions = AppGlobals.questionList = savedInstanceState.getParcelableArrayList("List_Questions");
			filter = savedInstanceState.getInt("filter");
			result = new TestResult();
			result.correctCount = savedInstanceState.getInt("nCorrectas");
			result.errorCount = savedInstanceState.getInt("nFallos");
			result.score = savedInstanceState.getFloat("score");
			result.passed = savedInstanceState.getBoolean("pass");
		}
		else {
			mode = this.getIntent().getExtras().getInt("Mode");
			questions = AppGlobals.questionList;
			
			Database dbase = QuestionRepository.getDatabase();
			// BEGIN and COMMIT make scoring and saving a single transaction.
			dbase.execute("BEGIN");
			
			// Modes 1, 3 and 4 are scored as tests and every other mode as an exam; mode 4 is
			// scored, but its result is not saved.
			if (mode == 4 || mode == 3 || mode == 1) {
				result = QuestionRepository.scoreTest(questions);
				if (mode != 4)
					QuestionRepository.saveTestResult(AppGlobals.selectedPermission, result);
			}
			else
				result = QuestionRepository.scoreExam(questions);
			
			dbase.execute("COMMIT");
			
			filter = 0;
		}
    	
    	practiceLayout = (LinearLayout)findViewById(R.id.result_practice_layout);
    	practicePercentLabel = (TextView)findViewById(R.id.lblPercentPractice);
    	practiceOkLabel = (TextView)findViewById(R.id.lblPracticeOK);
    	
    	mockLayout = (LinearLayout)findViewById(R.id.result_mock_layout);
    	pointsLabel = (TextView)findViewById(R.id.lblPoints);
    	mockQuestionsLabel = (TextView)findViewById(R.id.lblQuestionsMock);
    	resultLabel = (TextView)findViewById(R.id.lblTestResult);
    	
    	tabWidget = (SimpleTabWidget) findViewById(R.id.tabs);
    	tabWidget.clearTabs();
    	tabWidget.addTab(getString(R.string.tab_all));
    	tabWidget.addTab(getString(R.string.tab_wrong));
    	tabWidget.addTab(getString(R.string.tab_right));
    	tabWidget.setTabListener(new TestResultSliderListener(this));
    	
    	resultList = (ListView)findViewById(R.id.listResult);
    	resultList.setOnItemClickListener(this);
    	resultAdapter = new QuestionListAdapter(this, this);
    	resultList.setAdapter(resultAdapter);
    	
    	// Applies the stored filter before the list first shows, so a recreated screen lists the
    	// rows for its saved tab.
    	resultAdapter.filter(filter);
    	
		// Modes 1, 3 and 4 get the pass/fail layout, and every other mode gets the practice
		// layout.
		if (mode == 1 || mode == 3 || mode == 4) {
			practiceLayout.setVisibility(View.GONE);
			mockLayout.setVisibility(View.VISIBLE);

			resultLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, result.passed ? R.drawable.right : R.drawable.bad, 0);
			resultLabel.setText(result.passed ? R.string.test_pass : R.string.test_fail);
			// The count line shows right answers out of right plus wrong: 43 right and 7 wrong
			// pass 43 and 50.
			mockQuestionsLabel.setText(getString(R.string.result_test, result.correctCount,  result.correctCount +result.errorCount));
			pointsLabel.setText(getString(R.string.correct_fmt, result.score));

			socialText = getString(result.passed ? R.string.social_test_pass : R.string.social_test_fail, result.score, result.correctCount,  result.correctCount + result.errorCount);
		}
		else {
			practiceLayout.setVisibility(View.VISIBLE);
			mockLayout.setVisibility(View.GONE);
			
			practicePercentLabel.setText(getString(R.string.correct_fmt, result.score));			
			practiceOkLabel.setText(getString(R.string.result_test, result.correctCount,  result.correctCount + result.errorCount));
			
			// The practice share text takes its total from the list size, where the labels above
			// use right plus wrong.
			socialText = getString(R.string.social_practice, result.score, result.correctCount, questions.size());
		}
	}

	public void onItemClick(AdapterView l, View v, int position, long id) {
		
		// position indexes the filtered rows, not the whole list; listIndex becomes TestActivity's
		// start index into AppGlobals.questionList.
		Question question = (Question)resultAdapter.filtered.get(position);
		
		Intent intent = new Intent(this, TestActivity.class);
		intent.putExtra("Question", question.listIndex);
		// Mode 0 opens review, where taps don't change answers and back closes without asking.
		intent.putExtra("Mode", 0);
		startActivityForResult(intent, 0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
			AppGlobals.showDialog(this, getString(R.string.exit), getString(R.string.exit_confirm), 
					getString(R.string.no), getString(R.string.yes), null, new FinishOnClickListener(this));
    		return true;
    	}
		return super.onKeyDown(keyCode, event);
	}
	
	 @Override
	    public void onSaveInstanceState(Bundle out)
		{
			// These keys match the restore branch of onCreate; the score and pass state are saved
			// so that recreation needs no rescoring.
			out.putInt("Mode", mode);
	    	out.putParcelableArrayList("List_Questions", questions);
	    	out.putInt("filter", filter);
	    	out.putInt("nCorrectas", result.correctCount);
	    	out.putInt("nFallos", result.errorCount);
	    	out.putFloat("score", result.score);
	    	out.putBoolean("pass", result.passed);
	    	super.onSaveInstanceState(out);
		}
}
