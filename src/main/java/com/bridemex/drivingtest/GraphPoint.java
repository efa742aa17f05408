/*
 * Holds one float value to plot, such as one test's error count.
 */
package com.bridemex.drivingtest;

public final class GraphPoint
{

    public float value;

    public GraphPoint(float f)
    {
        super();
        value = f;
    }
}
