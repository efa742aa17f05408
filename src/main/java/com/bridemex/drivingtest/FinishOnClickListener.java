package com.bridemex.drivingtest;

import android.content.DialogInterface;

/**
 * Listener que cierra el activity al pulsar un botón del diálogo.
 * @see TestResultActivity
 */
final class FinishOnClickListener implements DialogInterface.OnClickListener {

    /** Referencia al activity de resultados. */
    final TestResultActivity activity;

    /**
     * Construye el listener
     * @param activity referencia al activity de resultados.
     */
    FinishOnClickListener(final TestResultActivity activity){  this.activity = activity;
    }

    /**
     * Finaliza el activity.
     * @param dialog interface dialog que ha generado el evento.
     * @param which numero de item seleccionado dentro del dialog que ha generado el evento.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity is closed whichever dialog button was pressed; which is ignored.
        activity.finish();
    }
}
