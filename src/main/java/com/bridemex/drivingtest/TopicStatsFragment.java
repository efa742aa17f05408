package com.bridemex.drivingtest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bridemex.drivingtest.model.QuestionRepository;
import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

/**
 * Clase que define el comportamiento para el fragment
 * que muestra las estadísticas por categoría.
 * @see StatsListAdapter
 */
public final class TopicStatsFragment extends Fragment {
    /**
     * Set each time onActivityCreated runs, so it holds the most recent fragment.
     */
    public static TopicStatsFragment instance;
    /**
     * A shared static list, replaced on each load and passed by reference to the adapter.
     */
    public static ArrayList categoryStats;

    StatsListAdapter adapter;
    ListView statsList;

    /**
     * Devuelve el contenido que el fragment presenta al usuario.
     * @param inflater inflater de la interfaz.
     * @param viewGroup grupo padre que contiene el fragment.
     * @return la vista que representa el fragment.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is not added to viewGroup here.
        return inflater.inflate(R.layout.category_stats_tab, viewGroup, false);
    }

    /**
     * Carga las estadísticas de las categorías y las enlaza con la lista.
     * @param savedInstanceState estado guardado o null si no existe.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = this.getView();
        instance = this;
        categoryStats = QuestionRepository.getCategoriesForPermit(AppGlobals.selectedPermission);
        // Scores are updated on the freshly loaded list before the adapter receives it.
        QuestionRepository.updateCategoryScores(AppGlobals.selectedPermission, categoryStats);

        // Enlazamos el ListView con el adaptador de las estadísticas por categoría.
        statsList = (ListView) view.findViewById(R.id.listaStats);
        adapter = new StatsListAdapter(this, this.getActivity(), categoryStats);
        statsList.setAdapter(adapter);
    }
}
