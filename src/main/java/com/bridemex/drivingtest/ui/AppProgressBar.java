/*
 * A ProgressBar whose maximum is fixed at 100, so setPercentage(45) passes 45 straight to
 * setProgress and fills 45% of the bar.
 */
package com.bridemex.drivingtest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar showing a percentage, 0 to 100.
 */
public class AppProgressBar extends ProgressBar {

	public AppProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMax(100);
	}

	public void setPercentage(int percentage) {
		setProgress(percentage);
	}
}
