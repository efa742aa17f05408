package com.bridemex.drivingtest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridemex.drivingtest.model.CategoryStats;
import com.bridemex.drivingtest.ui.AppProgressBar;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

/**
 * Adaptador para la lista con la información de las categorías en la pantalla de selección de las mismas.
 *
 * @see CategoriesActivity
 */
final class CategoryListAdapter extends BaseAdapter {

    /** Referencia al activity que crea este adaptador. */
    final CategoriesActivity activity;

    /** Inflater para las filas de la lista de categorías. */
    private LayoutInflater inflater;

    /** Lista de categorías a mostrar. */
    ArrayList items;

    public CategoryListAdapter(final CategoriesActivity activity) {
        super();
        this.activity = activity;
        // The inflater is fetched once and reused for every row.
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Asigna un nuevo conjunto de items para esta vista de la lista.
     * @param items array con objetos que describen una categoría cada uno de ellos.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Devuelve el número de items en el conjunto de categorías.
     * @return número de elementos en la lista de categorías.
     */
    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Obtener el item de la lista indicada por un índice.
     * @param position posición del item que se desea devolver.
     * @return un objeto que representa al item en el índice indicado.
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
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
     * @param position índice del item devuelto.
     * @param convertView vista para reciclar en caso de ser posible.
     * @param parent grupo padre que contiene la vista.
     * @return representación visual del item de la posición indicada.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every view state below is set again on each call.
        View v = convertView;
        if (v == null)
            v = inflater.inflate(R.layout.row_category, null);
        CheckBox chkCategory = (CheckBox)v.findViewById(R.id.list_check_item);

        TextView txvTitle    = (TextView)v.findViewById(R.id.LST_TITLE);
        TextView txvSubtitle = (TextView)v.findViewById(R.id.LST_SUBTITLE);
        ImageView imgSystem  = (ImageView)v.findViewById(R.id.LST_ICON);
        AppProgressBar pgb   = (AppProgressBar)v.findViewById(R.id.LST_COMPLETED_BAR);
        LinearLayout lloProgress = (LinearLayout) v.findViewById(R.id.LST_PROGRESS_LAYOUT);

        // Pintamos los elementos de checkbox, icono y texto de la fila de categoría.
        // A recycled row drops the earlier row's listener before it shows this category's state.
        chkCategory.setOnCheckedChangeListener(null);
        chkCategory.setChecked(((CategoryStats)items.get(position)).selected);
        boolean categoryLocked = CategoriesActivity.isItemLocked(position);
        if (categoryLocked) chkCategory.setBackgroundResource(R.drawable.ic_lock);
        else {
            chkCategory.setBackgroundDrawable(null);
            // A new listener is set on each bind, capturing this row's position.
            chkCategory.setOnCheckedChangeListener(new CategoryCheckListener(this, position));
        }

        CategoryStats category = (CategoryStats)items.get(position);
        chkCategory.setVisibility(View.VISIBLE);
        lloProgress.setVisibility(View.VISIBLE);
        txvTitle.setText(category.description);
        // The subtitle appends category.questionCountText after the questions label.
        txvSubtitle.setText(activity.getString(R.string.questions) + " " + category.questionCountText);
        // The percentage is truncated to an int, for example 66.7 becomes 66.
        pgb.setPercentage((int)category.percentage);

        // Pintamos el icono de la categoría a partir del nombre de su fichero sin extensión.
        String shortName = category.shortName.substring(0, category.shortName.indexOf("."));
        // shortName must contain a dot, or substring throws StringIndexOutOfBoundsException. For
        // example, "icon.png" looks up drawable "icon".
        int resId = activity.getResources().getIdentifier(shortName, "drawable", activity.getPackageName());
        // getIdentifier returns 0 when no drawable has that name. The image is then cleared so a
        // recycled row shows no stale icon.
        if (resId == 0) imgSystem.setImageBitmap(null);
        else            imgSystem.setImageResource(resId);

        return v;
    }

    @Override
    public final boolean hasStableIds() {
        // getItemId returns the position, so ids hold only while each position keeps the same
        // category.
        return true;
    }

} // END CLASS CATEGORY LIST ADAPTER
