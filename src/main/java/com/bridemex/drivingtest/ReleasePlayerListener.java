/*
 * Frees a MediaPlayer when playback ends by resetting and then releasing it, so each one-shot
 * player gives up its resources.
 */
package com.bridemex.drivingtest;

import android.media.MediaPlayer;

final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener
{
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        mediaplayer.reset();
        mediaplayer.release();
    }
}
