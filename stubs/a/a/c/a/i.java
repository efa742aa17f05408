// A stand-in of the chart library's drawing bounds.
package a.a.c.a;

import android.graphics.RectF;

public final class i {
	public final RectF rect;
	public i(float x, float y, float w, float h) { rect = new RectF(x, y, x + w, y + h); }
}
