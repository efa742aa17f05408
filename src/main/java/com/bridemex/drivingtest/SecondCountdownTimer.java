/*
 * One-shot timer that runs once for 1000 ms and then calls onCountdownFinish on the test activity;
 * ticks do nothing.
 */
package com.bridemex.drivingtest;

import android.os.CountDownTimer;

final class SecondCountdownTimer extends CountDownTimer {
	final TestActivity test;
	
	SecondCountdownTimer( TestActivity test ) {
		super(1000, 1000);
		this.test = test;
	}

	@Override
	public final void onFinish() {
		test.onCountdownFinish();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		
	}
}
