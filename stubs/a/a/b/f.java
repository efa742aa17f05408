// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.b;

/** A range of values, lo to hi. */
public final class f {
    public final double lo, hi;
    public f(double lo, double hi) { this.lo = lo; this.hi = hi; }
}
