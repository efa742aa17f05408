/*
 * Dialog button that closes the test screen by calling finish() on the TestActivity it was given.
 */
package com.bridemex.drivingtest;

import android.content.DialogInterface;

final class TestDialogFinishListener implements DialogInterface.OnClickListener {
	final TestActivity testActivity;
	
	TestDialogFinishListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(DialogInterface d, int w) {
		testActivity.finish();
	}
}
