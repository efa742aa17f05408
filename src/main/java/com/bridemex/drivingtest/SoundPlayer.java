/*
 * Plays a raw sound resource at half volume on a new MediaPlayer when PreferenceStore reports
 * sound enabled. Each player is released through ReleasePlayerListener when playback completes.
 */
package com.bridemex.drivingtest;

import android.content.Context;
import android.media.MediaPlayer;

public final class SoundPlayer
{

	public static void playSound(int nResId, Context context)
    {
		// Use a MediaPlayer to play the sound asset
		if (PreferenceStore.getInstance(context).isSoundEnabled()) {    	
			final MediaPlayer player = MediaPlayer.create(context, nResId);
			player.setVolume(0.5f, 0.5f);
			player.setOnCompletionListener( new ReleasePlayerListener() );
			player.start();
		}
    }
}
