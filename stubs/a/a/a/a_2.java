// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/** A chart: background, title and one plot. */
public final class a_2 {
    /** The chart title: text, colour and font. */
    public static final class Title {
        final String text;
        int colour = 0xff000000;
        a.a.c.a.c font;
        Title(String text) { this.text = text; }
        public void a(a.a.c.d c) { colour = c.argb; }
        public void a(a.a.c.a.c f) { font = f; }
    }

    final Title title;
    final a.a.a.g.aa plot;
    int background = 0xffffffff;

    a_2(Title title, a.a.a.g.aa plot) { this.title = title; this.plot = plot; }

    public void a() { }  // hides the legend; the stand-in draws none
    public void a(a.a.c.d colour) { background = colour.argb; }
    public Title b() { return title; }
    public a.a.a.g.aa e() { return plot; }
    public void a(a.a.a.e.e listener) { }  // the stand-in fires no events, so listeners are not kept
    public void a(a.a.a.e.g listener) { }

    /** Draws the chart into bounds; the touch point is not used. Keeps the plot area in info. */
    public void a(Canvas canvas, a.a.c.a.i bounds, PointF touch, d_2 info) {
        RectF area = new RectF(bounds.x, bounds.y, bounds.x + bounds.w, bounds.y + bounds.h);
        Paint t = new Paint(Paint.ANTI_ALIAS_FLAG);
        t.setColor(background);
        canvas.drawRect(area, t);
        t.setColor(title.colour);
        if (title.font != null) title.font.apply(t);
        float pad = t.getTextSize() / 3;
        area.top += pad;
        if (title.text != null && !title.text.isEmpty()) {
            t.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title.text, area.centerX(), area.top - t.ascent(), t);
            area.top += t.descent() - t.ascent() + pad;
        }
        RectF plotArea = plot.draw(canvas, new RectF(area.left + pad, area.top, area.right - pad, area.bottom - pad));
        if (info != null) info.plotArea = plotArea;
    }
}
