// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a.g;

/** A red marker line across the plot at a y value. */
public final class z {
    final double value;
    final float width;
    public z(double value, float width) { this.value = value; this.width = width; }
}
