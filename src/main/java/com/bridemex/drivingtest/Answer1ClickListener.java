package com.bridemex.drivingtest;

import android.view.View;

/**
 * Goes to the previous question when clicked.
 */
final class Answer1ClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	Answer1ClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.onAction(1);
	}
}
