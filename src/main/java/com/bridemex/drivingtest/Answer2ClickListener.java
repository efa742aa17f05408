package com.bridemex.drivingtest;

import android.view.View;

/**
 * Selects answer 2 on the test activity when clicked.
 */
final class Answer2ClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	Answer2ClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.selectAnswer(2);
	}
}
