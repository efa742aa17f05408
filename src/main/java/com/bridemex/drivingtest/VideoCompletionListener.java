package com.bridemex.drivingtest;

import android.media.MediaPlayer;

/**
 * Listener para el final de la ejecución del activity al acabar un vídeo.
 * @see VideoPlayerActivity
  */
final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    /** Referencia al activity que reproduce el vídeo. */
    final VideoPlayerActivity activity;

    VideoCompletionListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Finaliza el activity al acabar el vídeo.
     * @param player Reproductor de vídeo.
     */
    @Override
    public final void onCompletion(MediaPlayer player) {
        // The activity closes as soon as playback reaches the end.
        activity.finish();
    }
}
