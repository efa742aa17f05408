// A stand-in of the chart library's value axis.
package a.a.a.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class v {
	final String label;
	final Paint line = new Paint();
	final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint ticks = new Paint(Paint.ANTI_ALIAS_FLAG);
	public a.a.b.f range;  // fixed by GraphView for y, set from the data for x

	public v(String label) { this.label = label; }

	// Whole-number ticks and no margins: the stand-in always draws so.
	public void j() { }
	public void O() { }
	public void Q() { }
	public void a(a.a.c.d colour) { line.setColor(colour.argb); }
	public void b(a.a.c.d colour) { text.setColor(colour.argb); }
	public void c(a.a.c.d colour) { ticks.setColor(colour.argb); }
	public void a(a.a.c.a.c font) { text.setTextSize(font.size); }
	public void b(a.a.c.a.c font) { ticks.setTextSize(font.size); }
	public void a(a.a.b.f range, boolean notify, boolean notifyRange) { this.range = range; }

	/** Draws the line, about five evenly spaced ticks and the label, below plot or left of it. */
	public void draw(Canvas canvas, RectF plot, boolean across) {
		float u = ticks.getTextSize();
		canvas.drawLine(plot.left, plot.bottom, across ? plot.right : plot.left, across ? plot.bottom : plot.top, line);
		ticks.setTextAlign(across ? Paint.Align.CENTER : Paint.Align.RIGHT);
		int step = (range.hi - range.lo + 4) / 5;
		for (int t = range.lo; t <= range.hi; t += step) {
			float x = across ? range.at(t, plot.left, plot.right) : plot.left - u / 2;
			float y = across ? plot.bottom + u : range.at(t, plot.bottom, plot.top) + u / 3;
			canvas.drawText(String.valueOf(t), x, y, ticks);
		}
		float x = across ? plot.centerX() : plot.left - 2 * u;
		float y = across ? plot.bottom + 2 * u : plot.centerY();
		text.setTextAlign(Paint.Align.CENTER);
		canvas.rotate(across ? 0 : -90, x, y);
		canvas.drawText(label, x, y, text);
		canvas.rotate(across ? 0 : 90, x, y);
	}
}
