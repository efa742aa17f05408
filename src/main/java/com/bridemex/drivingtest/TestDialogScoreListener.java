/*
 * Dialog button listener that calls finishTest on the TestActivity it was built with, whichever
 * dialog or button triggered it.
 */
package com.bridemex.drivingtest;

import android.content.DialogInterface;

/**
 * Dialog button that scores the test now.
 */
final class TestDialogScoreListener implements DialogInterface.OnClickListener {
	final TestActivity testActivity;
	
	TestDialogScoreListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(DialogInterface d, int w) {
		testActivity.finishTest();
	}
}
