package com.bridemex.drivingtest;

import android.view.WindowManager;

/**
 * Runnable que bloquea los toques sobre la ventana del activity.
 * @see AppActivity
 */
final class SetWindowFlagRunnable implements Runnable {

    /** Activity al que pertenece la ventana. */
    final AppActivity activity;

    SetWindowFlagRunnable (final AppActivity activity) {
        this.activity = activity;
    }

    /** Activa el indicador que bloquea los toques. */
    @Override
    public final void run() {
        // The flag is also passed as the mask, so only this bit changes. Touches stay blocked
        // until ClearWindowFlagRunnable runs.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
