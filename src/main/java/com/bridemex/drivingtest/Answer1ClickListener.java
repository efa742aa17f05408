package com.bridemex.drivingtest;

import android.view.View;

/**
 * Selects answer 1 on the test activity when clicked.
 */
final class Answer1ClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	Answer1ClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.selectAnswer(1);
	}
}
