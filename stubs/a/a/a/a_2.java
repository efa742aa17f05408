// A stand-in of the chart library's chart.
package a.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public final class a_2 {
	public static final class Title {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		public void a(a.a.c.d colour) { paint.setColor(colour.argb); }
		public void a(a.a.c.a.c font) { paint.setTextSize(font.size); }
	}

	final String text;
	final Title title = new Title();
	final a.a.a.g.aa plot;
	final Paint background = new Paint();

	a_2(String text, a.a.a.g.aa plot) {
		this.text = text;
		this.plot = plot;
	}

	public void a(a.a.c.d colour) { background.setColor(colour.argb); }
	public Title b() { return title; }
	public a.a.a.g.aa e() { return plot; }
	// The legend and the listeners: the stand-in draws no legend and fires no events.
	public void a() { }
	public void a(a.a.a.e.e listener) { }
	public void a(a.a.a.e.g listener) { }

	/**
	 * Here touch and info are ignored; the library's chart records rendering details into a
	 * non-null info, which this stub never fills.
	 */
	public void a(Canvas canvas, a.a.c.a.i bounds, PointF touch, d_2 info) {
		RectF area = bounds.rect;
		canvas.drawRect(area, background);
		title.paint.setTextAlign(Paint.Align.CENTER);
		float top = area.top + title.paint.getTextSize();
		canvas.drawText(text, area.centerX(), top, title.paint);
		plot.draw(canvas, new RectF(area.left, top, area.right, area.bottom));
	}
}
