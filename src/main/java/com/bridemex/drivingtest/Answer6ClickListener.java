package com.bridemex.drivingtest;

import android.view.View;

/**
 * Selects answer 6 on the test activity when clicked.
 */
final class Answer6ClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	Answer6ClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.selectAnswer(6);
	}
}
