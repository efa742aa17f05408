/*
 * On a finger-down touch, opens the current question's image in ImageZoomActivity after cancelling
 * the test's countdown timer and playing a click.
 */
package com.bridemex.drivingtest;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bridemex.theorytestukcarfreemium.R;

final class ImageTouchListener implements View.OnTouchListener {
	final TestActivity testActivity;
	
	ImageTouchListener( TestActivity testActivity ) {
		this.testActivity = testActivity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		// Every touch is consumed, including the ones ignored here because it is not a press or
		// the question has no image.
		if( event.getAction() != MotionEvent.ACTION_DOWN || testActivity.currentQuestion.image == null )
			return true; // consumimos el evento

		testActivity.countDownTimer.cancel();

		SoundPlayer.playSound( R.raw.click, TestActivity.instance );

		Intent i = new Intent( TestActivity.instance, ImageZoomActivity.class);
		i.putExtra( "Image_Zoom", testActivity.currentQuestion.image );

		// Started for a result, with a slide animation set straight after.
		testActivity.startActivityForResult( i, 0 );
		testActivity.overridePendingTransition( R.anim.push_left_in, R.anim.push_up_out );
		
		return true;
	}
}
