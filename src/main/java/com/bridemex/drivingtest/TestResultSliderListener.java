package com.bridemex.drivingtest;

import com.bridemex.drivingtest.ui.OnIndexSelectedListener;

/**
 * Listener que aplica a la lista de preguntas del resultado el filtro seleccionado.
 * @see TestResultActivity
 */
final class TestResultSliderListener implements OnIndexSelectedListener {

    /** Referencia al activity de resultados. */
    final TestResultActivity activity;

    TestResultSliderListener(final TestResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Invocado cuando se selecciona un filtro nuevo
     * @param index nuevo índice de filtro seleccionado
     */
    @Override
    public final void onIndexSelected(int index) {
        // The filter index is stored on the activity before filtering, so filter always
        // matches what the list shows.
        activity.filter = index;
        activity.resultAdapter.filter(activity.filter);
    }
}
