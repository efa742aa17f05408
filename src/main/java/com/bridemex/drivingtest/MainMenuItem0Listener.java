package com.bridemex.drivingtest;

import android.view.View;

/**
 * Listener para el evento que invoca el sub-menu 0 del menu principal.
 *
 * @see main
 */
final class MainMenuItem0Listener implements View.OnClickListener {

    /** Referencia al activity que crea este listener. */
    final main instance;

    /**
     * Inicializa el listener del item
     * @param mainActivity Activity con el menu.
     */
    MainMenuItem0Listener(main mainActivity) {
        // Keeps the activity so the click can be forwarded to it.
        this.instance = mainActivity;
    }

    // Inicia la ejecución de la acción.
    @Override
    public final void onClick(View v) {
        // The index is fixed per class: MainMenuItem0Listener through MainMenuItem7Listener pass 0
        // to 7.
        instance.onMainMenuSelected(0);
    }

} // END CLASS
