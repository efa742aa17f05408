package com.bridemex.drivingtest.ui;

/**
 * Told which tab of a SimpleTabWidget was picked.
 */
public interface OnIndexSelectedListener {
	void onIndexSelected(int index);
}
