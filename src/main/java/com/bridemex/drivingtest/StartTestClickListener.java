/*
 * Dialog button that begins the test clock by storing a fresh TestCountdown in the activity's
 * countdown field and starting it.
 */
package com.bridemex.drivingtest;

import android.content.DialogInterface;

final class StartTestClickListener implements DialogInterface.OnClickListener {
	final TestActivity testActivity;
	
	StartTestClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(DialogInterface d, int w) {
		testActivity.countdown = new TestCountdown(testActivity);
		testActivity.countdown.start();
	}
}
