// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a;

/** Rendering info: the plot area of the last draw. */
public final class d_2 {
    android.graphics.RectF plotArea;
}
