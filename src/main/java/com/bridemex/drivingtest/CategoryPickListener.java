package com.bridemex.drivingtest;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Listener para la elección del número de preguntas en la pantalla de categorías.
 * @see CategoriesActivity
 */
final class CategoryPickListener implements DialogInterface.OnClickListener {

    /** Referencia al activity que crea este listener. */
    final CategoriesActivity activity;

    /** Lista de opciones mostradas en el diálogo. */
    final ArrayList list;

    /**
     * Prepara el listener para la lista de opciones.
     * @param activity activity a actualizar.
     * @param list lista de opciones que serán mostradas al usuario.
     */
    CategoryPickListener(final CategoriesActivity activity, final ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Invocado cuando se elige una opción del diálogo.
     * @param dialog interface al dialog que ha generado el evento.
     * @param which número del item seleccionado dentro del dialog que ha generado el evento.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes the dialog items, so list must be in the same order as the options shown.
        // Each element must be an Integer.
        activity.totalQuestions = (Integer) list.get(which);
        // The practice starts only after the new total has been stored.
        activity.startTestWithProgress();
    }

} // END CLASS
