/*
 * Forwards every click to the TestActivity given at construction as onAction(6), without looking
 * at which view fired.
 */
package com.bridemex.drivingtest;

import android.view.View;

/**
 * Shows the question statistics when clicked.
 */
final class QuestionStatsClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	QuestionStatsClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.onAction(6);
	}
}
