// A stand-in of the chart library's plot.
package a.a.a.g;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class aa {
	final a.a.b.c.g data;
	final a.a.a.b.v xAxis;
	final a.a.a.b.v yAxis;
	z marker;
	a.a.a.h.b.f renderer;

	public aa(a.a.b.c.g data, a.a.a.b.v xAxis, a.a.a.b.v yAxis) {
		this.data = data;
		this.xAxis = xAxis;
		this.yAxis = yAxis;
	}

	public void a(z marker, a.a.d.d layer) { this.marker = marker; }
	// Plot colours (white, as the chart is) and grids (off): not drawn.
	public void d(a.a.c.d colour) { }
	public void h(a.a.c.d colour) { }
	public void g(a.a.c.d colour) { }
	public void p() { }
	public void o() { }
	public void a(a.a.a.h.b.f r) { renderer = r; }
	public a.a.a.b.v e() { return xAxis; }
	public a.a.a.b.v i() { return yAxis; }

	/** Draws the axes, the series with its points and the marker line; x runs from 0 to the largest x, at least 1. */
	public void draw(Canvas canvas, RectF area) {
		float u = yAxis.ticks.getTextSize();
		RectF plot = new RectF(area.left + 3 * u, area.top + u, area.right - u, area.bottom - 3 * u);
		int xHigh = 1;
		for (a.a.b.c.f item : data.series().items) {
			xHigh = Math.max(xHigh, (int) item.x);
		}
		xAxis.range = new a.a.b.f(0, xHigh);
		xAxis.draw(canvas, plot, true);
		yAxis.draw(canvas, plot, false);
		Path path = new Path();
		for (a.a.b.c.f item : data.series().items) {
			float x = xAxis.range.at(item.x, plot.left, plot.right);
			float y = yAxis.range.at(item.y, plot.bottom, plot.top);
			RectF point = new RectF(renderer.shape.rect);
			point.offset(x, y);
			canvas.drawRect(point, renderer.fill);
			if (path.isEmpty()) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		canvas.drawPath(path, renderer.line);
		if (marker != null) {
			Paint red = new Paint();
			red.setColor(0xffff0000);
			red.setStrokeWidth(marker.width);
			float y = yAxis.range.at(marker.value, plot.bottom, plot.top);
			canvas.drawLine(plot.left, y, plot.right, y, red);
		}
	}
}
