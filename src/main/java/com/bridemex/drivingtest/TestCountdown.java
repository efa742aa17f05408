/*
 * Test clock driven by CountdownBase. Each tick asks TestActivity to update the remaining time,
 * folds an out-of-range seconds value back and redraws the label. timeUp zeroes the time, plays a
 * sound and shows the time-up dialog.
 */
package com.bridemex.drivingtest;

import com.bridemex.drivingtest.timer.CountdownBase;
import com.bridemex.theorytestukcarfreemium.R;

final class TestCountdown extends CountdownBase {

	final TestActivity testActivity;
	
	TestCountdown( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final void tick() {
		testActivity.updateTimer();
		// Seconds outside 0 to 59 are shifted by 60 (so -1 becomes 59) before normalizeTime; a
		// negative minute count then clamps both fields to 0.
		if( testActivity.remainingSeconds < 0 || testActivity.remainingSeconds > 59 ) {

			testActivity.remainingSeconds += 60;

			testActivity.normalizeTime();

			if( testActivity.remainingMinutes < 0 )
				testActivity.remainingMinutes = testActivity.remainingSeconds = 0;
		}
		testActivity.updateTimeLabel();
	}

	@Override
	public final void timeUp() {
		testActivity.remainingMinutes = testActivity.remainingSeconds = 0;
		testActivity.updateTimeLabel();

		TestActivity activity = TestActivity.instance;	
		SoundPlayer.playSound( R.raw.tic_tiempo, activity );
		AppGlobals.showDialog( activity,
			testActivity.getString(R.string.txt_time_up),
			testActivity.getString(R.string.msg_overtime),
			testActivity.getString(R.string.ok)
		);
	}

}
