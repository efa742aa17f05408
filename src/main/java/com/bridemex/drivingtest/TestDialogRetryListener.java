package com.bridemex.drivingtest;

import android.content.DialogInterface;

/**
 * Dialog button that restarts the test on the same activity.
 */
final class TestDialogRetryListener implements DialogInterface.OnClickListener {
	final TestActivity testActivity;
	
	TestDialogRetryListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(DialogInterface d, int w) {
		testActivity.restartTest();
	}
}
