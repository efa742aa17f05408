// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.c.a;

/** The rectangle a chart is drawn into. */
public final class i {
    public final float x, y, w, h;
    public i(float x, float y, float w, float h) { this.x = x; this.y = y; this.w = w; this.h = h; }
}
