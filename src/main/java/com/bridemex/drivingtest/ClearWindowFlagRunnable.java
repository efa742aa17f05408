package com.bridemex.drivingtest;

import android.view.WindowManager;

/**
 * Runnable que vuelve a permitir los toques sobre la ventana del activity.
 * @see AppActivity
 */
final class ClearWindowFlagRunnable implements Runnable {

    /** Activity al que pertenece la ventana. */
    final AppActivity activity;

    ClearWindowFlagRunnable(final AppActivity activity) {
        this.activity = activity;
    }

    /** Quita el indicador que bloquea los toques. */
    @Override
    public final void run() {
        // Undoes SetWindowFlagRunnable. Once FLAG_NOT_TOUCHABLE is cleared, the window receives
        // touch events again.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
} // END CLASS
