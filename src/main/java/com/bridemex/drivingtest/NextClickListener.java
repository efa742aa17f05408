package com.bridemex.drivingtest;

import android.view.View;

/**
 * Goes to the next question when clicked.
 */
final class NextClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	NextClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.onAction(2);
	}
}
