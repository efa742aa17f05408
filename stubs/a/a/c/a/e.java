// A stand-in of the chart library's rectangle shape, which GraphView gives the point markers.
package a.a.c.a;

import android.graphics.RectF;

public final class e {
	public final RectF rect;
	public e(float x, float y, float w, float h) { rect = new RectF(x, y, x + w, y + h); }
}
