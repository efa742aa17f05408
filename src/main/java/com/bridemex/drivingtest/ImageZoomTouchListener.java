/*
 * Closes the zoomed-image screen on the first touch-down, after playing the click sound.
 */
package com.bridemex.drivingtest;

import android.view.MotionEvent;
import android.view.View;

import com.bridemex.theorytestukcarfreemium.R;

final class ImageZoomTouchListener implements View.OnTouchListener
{
	final ImageZoomActivity activity;

	ImageZoomTouchListener(ImageZoomActivity a)
	{
		super();
		activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Every event returns true, so the view consumes the whole gesture; only ACTION_DOWN
		// triggers any action.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			SoundPlayer.playSound(R.raw.click, ImageZoomActivity.instance );			
			activity.finish();
		}
		return true;
	}
}
