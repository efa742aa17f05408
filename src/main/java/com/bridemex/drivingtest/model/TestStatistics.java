package com.bridemex.drivingtest.model;

import java.util.ArrayList;

/**
 * Esta clase se usa para mostrar estadisticas acumuladas de un permiso.
 *
 */
public final class TestStatistics {

    public ArrayList<QuestionResult> results; // Lista de QuestionResult
    public int testCount;                     // Cantidad de resultados registrados
    public int passedCount;                   // Cantidad de resultados aprobados sobre el total
    public float percentage;                  // 0.0..100.0, proporcion de aprobados


    /**
     * results is never null after construction, so callers can add without checking.
     */
    public TestStatistics() { results = new ArrayList<QuestionResult>(); }
}
