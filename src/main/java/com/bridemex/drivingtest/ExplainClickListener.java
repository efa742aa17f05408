/*
 * Forwards any click on its view to the held TestActivity as onAction(4), whichever view was
 * clicked.
 */
package com.bridemex.drivingtest;

import android.view.View;

/**
 * Shows the explanation when clicked.
 */
final class ExplainClickListener implements View.OnClickListener {
	final TestActivity testActivity;
	
	ExplainClickListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void onClick(View v) {
		testActivity.onAction(4);
	}
}
