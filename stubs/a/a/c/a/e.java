// A stand-in of the chart library's rectangle shape, which GraphView gives the point markers.
package a.a.c.a;

public final class e {
	public e(float x, float y, float w, float h) { }
}
