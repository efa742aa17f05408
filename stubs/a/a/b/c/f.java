// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.b.c;

/** One data item of a series. */
public final class f {
    public final double x, y;
    public f(Double x, Double y) { this.x = x.doubleValue(); this.y = y.doubleValue(); }
}
