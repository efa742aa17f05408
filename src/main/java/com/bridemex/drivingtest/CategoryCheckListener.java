package com.bridemex.drivingtest;

import android.widget.CompoundButton;

import com.bridemex.drivingtest.model.CategoryStats;

/**
 * Listener para la selección de una categoría en la lista de categorías del test.
 * @see CategoriesActivity
 */
final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    /** Referencia al adaptador que crea este listener. */
    final CategoryListAdapter adapter;

    /** Posición de la categoría dentro de la lista. */
    final int position;

    /**
     * Inicializa el listener de la categoría solicitada
     * @param adapter adaptador de la lista.
     * @param position posición de la categoría dentro de la lista.
     */
    CategoryCheckListener(final CategoryListAdapter adapter, final int position) {
        // position is fixed when the row is bound. Checking writes straight into the CategoryStats
        // at that position in adapter.items, without refreshing the list.
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Invocado cuando el CheckBox cambia de valor.
     * @param buttonView vista que contiene el objeto que ha recibido el click.
     * @param isChecked estado del CheckBox tras la selección.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((CategoryStats)adapter.items.get(position)).selected = isChecked;
    }

} // END CLASS CATEGORY CHECK LISTENER
