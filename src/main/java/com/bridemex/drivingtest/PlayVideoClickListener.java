/*
 * Forwards every click to the TestActivity given at construction as onAction(7), without looking
 * at which view fired.
 */
package com.bridemex.drivingtest;

import android.view.View;

/**
 * Plays the question video when clicked.
 */
final class PlayVideoClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	PlayVideoClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.onAction(7);
	}
}
