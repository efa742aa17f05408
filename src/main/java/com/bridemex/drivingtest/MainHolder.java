package com.bridemex.drivingtest;

/**
 * Clase auxiliar que guarda una referencia al activity principal.
 * @see main
 */
final class MainHolder {
    final main mainActivity;

    /**
     * This only stores the reference. Nothing else is done with it here.
     */
    MainHolder(final main mainActivity) {
        this.mainActivity = mainActivity;
    }

}// END CLASS
