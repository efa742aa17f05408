package com.bridemex.drivingtest;

import android.view.View;

/**
 * Selects answer 7 on the test activity when clicked.
 */
final class Answer7ClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	Answer7ClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.selectAnswer(7);
	}
}
