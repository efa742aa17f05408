/*
 * Question search screen with a topic spinner, whose first entry is "All" followed by each
 * category description, and a filter spinner filled from a string array. The search button's
 * SearchClickListener drives the search through the searchTask runnable, the handler and the
 * progress dialog. A tapped result publishes the whole result list to AppGlobals.questionList and
 * opens TestActivity at that position for review.
 */
package com.bridemex.drivingtest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

public class SearchActivity extends AppActivity 
	implements AdapterView.OnItemClickListener {
	Spinner topicSpinner;
	Spinner filterSpinner;
	
	Button searchButton;
	TextView resultText;
	ListView resultList;
	SearchResultAdapter resultsAdapter;
	
	/**
	 * Created in onCreate on the UI thread, so it posts to the main looper and stays null until
	 * onCreate runs.
	 */
	public Handler handler;
	/**
	 * Built in the constructor, so it exists before onCreate.
	 */
	Runnable searchTask;
	ProgressDialog progressDialog;
	
	/**
	 * Never assigned in this class; onItemClick reads it to hand the list to the test screen.
	 */
	ArrayList results;

	public SearchActivity() {
		super();
		searchTask = new SearchRunnable(this);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.searchq);
	    
	    handler = new Handler();
	    
	    topicSpinner = (Spinner)findViewById(R.id.topic_spinner);
	    
	    ArrayList categories = QuestionRepository.getCategoriesForPermit(AppGlobals.selectedPermission);
		ArrayAdapter adapter = new ArrayAdapter(this, R.layout.app_spinner_item);
		adapter.setDropDownViewResource(R.layout.app_spinner_dropdown_item);
		// "All" takes position 0, so each category's spinner position is its index in categories
		// plus one.
		adapter.add(getString(R.string.all));
		
		for(Object obj : categories) {
			CategoryStats item = (CategoryStats)obj;
			adapter.add(item.description);
		}	
		topicSpinner.setAdapter(adapter);
		filterSpinner = (Spinner)findViewById(R.id.filter_spinner);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.filter_spinner_values, R.layout.app_spinner_item);
	    adapter2.setDropDownViewResource(R.layout.app_spinner_dropdown_item);
		filterSpinner.setAdapter(adapter2);
		resultText = (TextView)findViewById(R.id.search_result_text);
		 
		searchButton = (Button)findViewById(R.id.btSearchQ);
		resultList = (ListView)findViewById(R.id.QuestResults);
		resultList.setOnItemClickListener(this);
		
		resultsAdapter = new SearchResultAdapter(this);
		resultList.setAdapter(resultsAdapter);
		
		searchButton.setOnClickListener(new SearchClickListener(this));
	}
    
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list goes through a global rather than the intent, and the "Question" extra is an
		// index into it.
		AppGlobals.questionList = results;
		
		SoundPlayer.playSound(R.raw.click, this);
		Intent intent = new Intent(this, TestActivity.class);
		intent.putExtra("Question", position);
		intent.putExtra("Mode", 0);
		intent.putExtra("ReviewFromSearch", true);
		// Launched for a result with request code 0, and this class does not override
		// onActivityResult.
		startActivityForResult(intent, 0);
	}
}
