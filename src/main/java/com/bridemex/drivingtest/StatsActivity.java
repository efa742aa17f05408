/*
 * Shows statistics in a two-tab ViewPager, titling each tab from parallel resource arrays. On the
 * first visit after AppGlobals.initialized is set, it clears that flag and saves eighteen
 * generated test results for the selected permission through QuestionRepository.
 */
package com.bridemex.drivingtest;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.drivingtest.model.TestResult;
import com.bridemex.theorytestukcarfreemium.R;

public class StatsActivity extends AppActivity {
	
	/**
	 * Indexed by tab position, so both arrays need an entry for every page the adapter creates.
	 */
	static int tabTitles[]= new int[] { R.string.tab_tests, R.string.tab_topics };
	static int tabIcons[] = new int[] { R.drawable.icon_stats, R.drawable.icon_topics };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stats);
		
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new StatsPagerAdapter(getSupportFragmentManager()));
		
		// Atach Sliding Tabs
    	TabLayout tabs = (TabLayout)findViewById(R.id.sliding_tabs);
    	tabs.setupWithViewPager(pager);
    	
    	for (int i = 0; i < tabs.getTabCount(); i++) {
    		final TabLayout.Tab tab = tabs.getTabAt(i);
    		if (tab != null) {
    			tab.setText(getString(tabTitles[i]));
    			tab.setIcon(tabIcons[i]);
    		}
    	}
		
    	// Clearing the flag makes this block run only once, until something sets the flag again.
    	if (AppGlobals.initialized) {
    		AppGlobals.initialized = false;
    		
    		// Agregar pruebas ficticias
    		TestResult dummy = new TestResult();
    		int min = 5;
    		for (int i = 0; i < 10; i++) {
    		     // errorCount is questionCount minus a whole number from min to 2·min − 1; on the
    		     // first pass, with min at 5, that is questionCount minus 5 to 9.
    		     dummy.errorCount = TestConfig.questionCount - (int)(min + Math.random() * min);
    		     dummy.correctCount = TestConfig.questionCount - dummy.errorCount;
    		     dummy.passed = (dummy.errorCount <= TestConfig.maxErrors);
    		     QuestionRepository.saveTestResult(AppGlobals.selectedPermission, dummy);
    		     
    		     min++;
    		}
    		
    		// Inventar 8 tests más
    		min = 10;
    		int max = 15;
    		for (int i = 0; i < 8; i++) {
    		     // 10 minus a value in [0, 5) truncates to an error count from 5 through 10.
    		     dummy.errorCount = (int)(min - Math.random() * (max - min));
    		     dummy.correctCount = TestConfig.questionCount - dummy.errorCount;
    		     dummy.passed = (dummy.errorCount <= TestConfig.maxErrors);
    		     QuestionRepository.saveTestResult(AppGlobals.selectedPermission, dummy);
    		}
    	}
	}
}
