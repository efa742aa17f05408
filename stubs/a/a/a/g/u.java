// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a.g;

/** Plot orientation. b: x across, y up, the only one drawn. */
public enum u {
    b
}
