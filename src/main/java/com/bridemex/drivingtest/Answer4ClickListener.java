package com.bridemex.drivingtest;

import android.view.View;

/**
 * Shows the explanation when clicked.
 */
final class Answer4ClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	Answer4ClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.onAction(4);
	}
}
