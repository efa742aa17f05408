package com.bridemex.drivingtest.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Calls tick() once a second on the main thread from start() until cancel(). It never calls
 * timeUp(): TestActivity.updateTimer does when the test clock runs out.
 */
public abstract class CountdownBase implements Runnable {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long nextTick;

	public abstract void tick();

	public abstract void timeUp();

	public void start() {
		handler.removeCallbacks(this);
		nextTick = SystemClock.uptimeMillis() + 1000;
		handler.postAtTime(this, nextTick);
	}

	public void cancel() {
		handler.removeCallbacks(this);
	}

	@Override
	public final void run() {
		tick();
		// Kept on whole seconds from the start, so a late tick does not delay the next ones.
		nextTick += 1000;
		handler.postAtTime(this, nextTick);
	}
}
