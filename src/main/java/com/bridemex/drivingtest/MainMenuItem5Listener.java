package com.bridemex.drivingtest;

import android.view.View;

/**
 * Listener para el evento que invoca el sub-menu 5 del menu principal.
 *
 * @see main
 */
final class MainMenuItem5Listener implements View.OnClickListener {

    /** Referencia al activity que crea este listener. */
    final main instance;

    /**
     * Inicializa el listener del item
     * @param mainActivity Activity con el menu.
     */
    MainMenuItem5Listener(main mainActivity) {
        // Keeps the activity so the click can be forwarded to it.
        this.instance = mainActivity;
    }

    // Inicia la ejecución de la acción.
    @Override
    public final void onClick(View v) {
        // The fixed index 5 identifies this menu item to onMainMenuSelected.
        instance.onMainMenuSelected(5);
    }
}
