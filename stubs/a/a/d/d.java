// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.d;

/** Drawing layer. a: the foreground, over the series, the only one drawn. */
public enum d {
    a
}
