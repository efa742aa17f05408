/*
 * Forwards every click to the TestActivity given at construction as onAction(1), without looking
 * at which view fired.
 */
package com.bridemex.drivingtest;

import android.view.View;

/**
 * Goes to the previous question when clicked.
 */
final class PreviousClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	PreviousClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.onAction(1);
	}
}
