// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.c.a;

/** A rectangle shape; as a point marker its x and y are offsets from the point. */
public final class e {
    public final float x, y, w, h;
    public e(float x, float y, float w, float h) { this.x = x; this.y = y; this.w = w; this.h = h; }
}
