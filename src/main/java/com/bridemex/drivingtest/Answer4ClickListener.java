package com.bridemex.drivingtest;

import android.view.View;

/**
 * Selects answer 4 on the test activity when clicked.
 */
final class Answer4ClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	Answer4ClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.selectAnswer(4);
	}
}
