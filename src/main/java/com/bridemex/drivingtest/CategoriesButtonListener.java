package com.bridemex.drivingtest;

import android.view.View;

/**
 * Listener del botón que inicia la práctica.
 *
 * @see CategoriesActivity
 */
final class CategoriesButtonListener implements View.OnClickListener {

    /** Referencia al activity que crea este listener. */
    final CategoriesActivity activity;

    /**
     * Inicializa el listener del botón
     * @param activity activity padre.
     */
    CategoriesButtonListener(final CategoriesActivity activity) {
        // Keeps the activity so the click can start its practice.
        this.activity = activity;
    }

    /** Inicia la práctica al pulsar el botón.
     * @param v vista que contiene el objeto que ha recibido el click.
     */
    @Override
    public final void onClick(View v) {
        // The button does nothing but delegate to startPractice on the activity.
        activity.startPractice();
    }

} // END CLASS
