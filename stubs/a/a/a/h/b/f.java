// A stand-in of the chart library's line renderer.
package a.a.a.h.b;

import android.graphics.Paint;

public final class f {
	public final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint fill;
	public a.a.c.a.e shape;

	// Lines and filled point markers are always drawn.
	public f(Paint fill, Paint stroke, boolean lines) {
		this.fill = fill;
		line.setStyle(Paint.Style.STROKE);
	}

	public void a(Boolean visible) { }
	public void h() { }
	public void a(int series, a.a.c.a.e shape, boolean notify) { this.shape = shape; }
	public void a(int series, float width, boolean notify) { line.setStrokeWidth(width); }
	public void a(int series, a.a.c.d colour, boolean notify) { line.setColor(colour.argb); }
}
