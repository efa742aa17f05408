package com.bridemex.drivingtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.ui.AppProgressBar;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

/**
 * Adaptador para la lista con las estadísticas de cada categoría.
 *
 * @see TopicStatsFragment
 */
final class StatsListAdapter extends BaseAdapter {

    /** Referencia al fragment que crea este adaptador. */
    final TopicStatsFragment fragment;

    /** Inflater para las filas de la lista de estadísticas. */
    private LayoutInflater inflater;

    /** Lista de estadísticas a mostrar. */
    private ArrayList items;

    public StatsListAdapter(final TopicStatsFragment fragment, final Context context, final ArrayList items) {
        super();
        this.fragment = fragment;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is stored by reference, not copied, so it is the same object as
        // TopicStatsFragment.categoryStats.
        this.items = items;
    }

    /**
     * Devuelve el número de items en el conjunto de resultados.
     * @return número de elementos en la lista de resultados.
     */
    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Obtener el item de la lista indicada por un índice.
     * @param position posición del item que se desea devolver.
     * @return siempre null.
     */
    @Override
    public final Object getItem(int position) {
        // Always null; getView reads items directly by index instead.
        return null;
    }


    /**
     * Obtener el identificador del item indicado por un índice.
     * @param position posición del item que se desea devolver.
     * @return el identificador del item que coincide con el índice pedido.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Devuelve una representación visual de un item específico de la lista.
     * @param index índice del item devuelto.
     * @param convertView vista para reciclar en caso de ser posible.
     * @param parent grupo padre que contiene la vista.
     * @return representación visual del item de la posición indicada.
     */
    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        // index must be below getCount(), or ArrayList throws IndexOutOfBoundsException.
        CategoryStats category = (CategoryStats)items.get(index);
        View view   = convertView;
        // Recycled rows are reused, so text, progress and icon are all set again below.
        if (view == null)
            view = inflater.inflate(R.layout.row_stat, null);

        // Título de la categoría.
        TextView viewText = (TextView)view.findViewById(R.id.statsTitle);

        // Icono y barra de progreso de la categoría.
        ImageView viewIcons = (ImageView)view.findViewById(R.id.stats_icon);
        AppProgressBar viewProgress = (AppProgressBar)view.findViewById(R.id.stats_progress);

        // Pintamos los elementos de texto para esta fila.
        viewText.setText(category.description);
        // The percentage is truncated to an int, for example 66.7 becomes 66.
        viewProgress.setPercentage((int)category.percentage);

        // Pintamos el icono a partir del nombre de su fichero sin extensión.
        String shortName = category.shortName.substring(0, category.shortName.indexOf("."));
        // shortName must contain a dot, or substring throws. For example, "icon.png" looks up
        // drawable "icon".
        int resId = fragment.getResources().getIdentifier(shortName, "drawable", fragment.getActivity().getPackageName());
        // A result of 0 means no drawable was found. The image is cleared so a recycled row shows
        // no stale icon.
        if (resId == 0) viewIcons.setImageBitmap(null);
        else            viewIcons.setImageResource(resId);

        return view;
    }

} // END CLASS CATEGORY STAT LIST ADAPTER
