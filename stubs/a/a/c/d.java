// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.c;

/** A colour: the int is an RGB value, made opaque. */
public final class d {
    public final int argb;
    public d(int rgb) { argb = 0xff000000 | rgb; }
}
