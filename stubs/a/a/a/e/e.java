// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a.e;

/** A chart listener; the stand-in fires no events, so it declares nothing. */
public interface e {
}
