package com.bridemex.drivingtest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridemex.drivingtest.model.Question;
import com.bridemex.drivingtest.ui.QuestionRowView;

import java.util.ArrayList;

/**
 * Adaptador para la lista de preguntas que aparecen al revisar un test.
 * @see com.bridemex.drivingtest.ui.QuestionRowView
 * @see TestResultActivity
 */
final class QuestionListAdapter extends BaseAdapter {

    /** Referencia al activity de resultados. */
    final TestResultActivity activity;

    /** Contexto padre que creó el item. */
    Context context;

    /** Lista de preguntas que se está mostrando al usuario (respuestas incorrectas, correctas o todas). */
    ArrayList filtered;

    /**
     * Construye un adaptador para la lista de preguntas en el test.
     * @param activity actividad padre
     * @param context referencia al contexto padre que crea el item.
     */
    public QuestionListAdapter(final TestResultActivity activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
        this.filtered = new ArrayList();
    }

    /**
     * Filtra las preguntas a mostrar.
     * @param criteria filtro que define qué preguntas se van a mostrar en la lista
     *    0 - Todas las preguntas
     *    1 - Preguntas con respuestas incorrectas
     *    2 - Preguntas con respuestas correctas
     */
    public final void filter(final int criteria) {
        // The list is rebuilt from activity.questions on every call. Any criteria other than 1 or
        // 2 keeps every question.
        Question q; int i = 0;
        this.filtered.clear();
        while (i < activity.questions.size()) {
            q = (Question) activity.questions.get(i);
            if ((criteria == 2 && !q.answeredCorrectly)
                || (criteria == 1 &&  q.answeredCorrectly)
            ) { i++; continue; }

            // listIndex is the index in the full list, not the filtered one. For example, with five
            // questions where 1 and 3 are wrong, criteria 1 gives [q1, q3] with listIndex 1 and 3.
            // This changes the shared Question objects.
            q.listIndex = i;
            i++;
            this.filtered.add(q);
        }
        // The list is notified only once the filtered list is complete.
        this.notifyDataSetChanged();
    }

    /**
     * Determina el número de preguntas a mostrar.
     * @return el número de preguntas que contiene el filtro.
     */
    @Override
    public final int getCount() {
        return filtered != null ? filtered.size() : 0;
    }

    /**
     * Obtener el item de la lista indicada por un índice.
     * @param position posición del item que se desea devolver.
     * @return un objeto que representa al item en el índice indicado.
     */
    @Override
    public final Object getItem(int position) {
        // position must be below getCount(), or ArrayList throws IndexOutOfBoundsException.
        return filtered.get(position);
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
        // A recycled view is cast to QuestionRowView, which holds because this adapter only
        // creates that type.
        QuestionRowView row = (convertView == null)
            ? new QuestionRowView(this.context)
            : (QuestionRowView) convertView;

        Question q = (Question) getItem(position);
        row.setData(q, 2);
        return row;
    }

} // END QUESTION LIST ADAPTER CLASS
