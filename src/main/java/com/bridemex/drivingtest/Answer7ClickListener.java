package com.bridemex.drivingtest;

import android.view.View;

/**
 * Plays the question video when clicked.
 */
final class Answer7ClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	Answer7ClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.onAction(7);
	}
}
