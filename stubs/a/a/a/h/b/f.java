// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a.h.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

/** Draws each series as a line through its points, with a marker shape at each point. */
public final class f {
    final Paint fill, stroke;
    final boolean lines;
    boolean shapes, filled;
    final Map<Integer, a.a.c.a.e> shape = new HashMap<Integer, a.a.c.a.e>();
    final Map<Integer, Float> width = new HashMap<Integer, Float>();
    final Map<Integer, Integer> colour = new HashMap<Integer, Integer>();

    /** fill fills the point markers, stroke outlines them; lines: join the points. */
    public f(Paint fill, Paint stroke, boolean lines) {
        this.fill = fill; this.stroke = new Paint(stroke); this.lines = lines;
        this.stroke.setStyle(Paint.Style.STROKE);
    }

    public void a(Boolean visible) { shapes = visible.booleanValue(); }  // point markers shown
    public void h() { filled = true; }  // point markers filled with the fill paint, not only outlined
    // Per series: marker shape, line width, line colour. The flags would notify listeners, of which there are none.
    public void a(int series, a.a.c.a.e s, boolean notify) { shape.put(series, s); }
    public void a(int series, float w, boolean notify) { width.put(series, w); }
    public void a(int series, a.a.c.d c, boolean notify) { colour.put(series, c.argb); }

    /** Draws series number index; xy holds its points in pixels, x then y. */
    public void draw(Canvas canvas, int index, float[] xy) {
        if (lines && xy.length >= 4) {
            Path path = new Path();
            path.moveTo(xy[0], xy[1]);
            for (int n = 2; n < xy.length; n += 2) path.lineTo(xy[n], xy[n + 1]);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setColor(colour.containsKey(index) ? colour.get(index) : 0xff0000ff);
            p.setStrokeWidth(width.containsKey(index) ? width.get(index) : 1);
            canvas.drawPath(path, p);
        }
        if (!shapes) return;
        a.a.c.a.e s = shape.containsKey(index) ? shape.get(index) : new a.a.c.a.e(-3, -3, 6, 6);
        for (int n = 0; n < xy.length; n += 2) {
            RectF r = new RectF(xy[n] + s.x, xy[n + 1] + s.y, xy[n] + s.x + s.w, xy[n + 1] + s.y + s.h);
            if (filled) canvas.drawRect(r, fill);
            canvas.drawRect(r, stroke);
        }
    }
}
