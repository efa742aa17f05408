package com.bridemex.drivingtest;

import android.content.DialogInterface;

/**
 * Dialog button that scores the test now.
 */
final class TestDialogRetryListener implements DialogInterface.OnClickListener {
	final TestActivity testActivity;
	
	TestDialogRetryListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(DialogInterface d, int w) {
		testActivity.finishTest();
	}
}
