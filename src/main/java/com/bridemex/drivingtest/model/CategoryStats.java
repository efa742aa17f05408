/*
 * Mutable per-category record of names, a score percentage, selection state and question counts.
 */
package com.bridemex.drivingtest.model;

public final class CategoryStats {
    public int id;
    public String name;
    public String description;
    public String shortName;
    public float percentage;    // 0..100
    public String percentText;  // "0%", "1%"..., "100%"
    public boolean selected;
    public int questionCount;
    public String questionCountText; // Cantidad de preguntas de la categoria como texto.
    /**
     * Questions assigned to this category for a random test.
     */
    public int drawCount;

}
