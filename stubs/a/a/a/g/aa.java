// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a.g;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** The plot: dataset, axes, series renderer, marker lines and plot colours. */
public final class aa {
    final a.a.b.c.g data;
    final a.a.a.b.v xAxis, yAxis;
    final List<z> markers = new ArrayList<z>();
    a.a.a.h.b.f renderer = new a.a.a.h.b.f(new Paint(), new Paint(), true);
    int background = 0xffffffff, outline = 0xff808080, grid = 0xffc0c0c0;
    boolean xGrid = true, yGrid = true;

    public aa(a.a.b.c.g data, a.a.a.b.v xAxis, a.a.a.b.v yAxis) { this.data = data; this.xAxis = xAxis; this.yAxis = yAxis; }

    public void a(z marker, a.a.d.d layer) { markers.add(marker); }  // d.a, the foreground, is the only layer
    public void d(a.a.c.d colour) { background = colour.argb; }     // plot area background
    public void h(a.a.c.d colour) { outline = colour.argb; }        // plot area outline
    public void g(a.a.c.d colour) { grid = colour.argb; }           // gridlines
    public void p() { xGrid = false; }                              // no vertical gridlines
    public void o() { yGrid = false; }                              // no horizontal gridlines
    public void a(a.a.a.h.b.f r) { renderer = r; }
    public a.a.a.b.v e() { return xAxis; }
    public a.a.a.b.v i() { return yAxis; }

    /** Draws the plot and its axes inside area; returns the plot rectangle. */
    public RectF draw(Canvas canvas, RectF area) {
        double xl = Double.MAX_VALUE, xh = -Double.MAX_VALUE, yl = Double.MAX_VALUE, yh = -Double.MAX_VALUE;
        for (a.a.b.c.j s : data.series()) for (a.a.b.c.f item : s.items) {
            xl = Math.min(xl, item.x); xh = Math.max(xh, item.x); yl = Math.min(yl, item.y); yh = Math.max(yh, item.y);
        }
        if (xl > xh) { xl = 0; xh = 1; yl = 0; yh = 1; }
        double[] xr = xAxis.range(xl, xh), yr = yAxis.range(yl, yh);
        float u = xAxis.unit();
        RectF plot = new RectF(area.left + yAxis.space(false, yr[0], yr[1]), area.top + u,
                area.right - 2 * u, area.bottom - xAxis.space(true, xr[0], xr[1]));
        if (plot.width() <= 0 || plot.height() <= 0) return plot;
        Paint p = new Paint();
        p.setColor(background);
        canvas.drawRect(plot, p);
        p.setColor(grid);
        if (xGrid) for (double t : xAxis.ticks(xr[0], xr[1])) { float x = px(plot, xr, t); canvas.drawLine(x, plot.top, x, plot.bottom, p); }
        if (yGrid) for (double t : yAxis.ticks(yr[0], yr[1])) { float y = py(plot, yr, t); canvas.drawLine(plot.left, y, plot.right, y, p); }
        p.setColor(outline);
        p.setStyle(Paint.Style.STROKE);
        canvas.drawRect(plot, p);
        xAxis.draw(canvas, plot, true, xr[0], xr[1]);
        yAxis.draw(canvas, plot, false, yr[0], yr[1]);
        canvas.save();  // markers on the edge points may stick out a little
        canvas.clipRect(plot.left - 2 * u, plot.top - 2 * u, plot.right + 2 * u, plot.bottom + 2 * u);
        List<a.a.b.c.j> series = data.series();
        for (int s = 0; s < series.size(); s++) {
            List<a.a.b.c.f> items = series.get(s).items;
            float[] xy = new float[2 * items.size()];
            for (int n = 0; n < xy.length; n += 2) { xy[n] = px(plot, xr, items.get(n / 2).x); xy[n + 1] = py(plot, yr, items.get(n / 2).y); }
            renderer.draw(canvas, s, xy);
        }
        canvas.restore();
        Paint mp = new Paint(Paint.ANTI_ALIAS_FLAG);
        mp.setColor(0xffff0000);
        for (z m : markers) {
            if (m.value < yr[0] || m.value > yr[1]) continue;
            mp.setStrokeWidth(m.width);
            canvas.drawLine(plot.left, py(plot, yr, m.value), plot.right, py(plot, yr, m.value), mp);
        }
        return plot;
    }

    private static float px(RectF plot, double[] r, double x) { return plot.left + (float) ((x - r[0]) / (r[1] - r[0])) * plot.width(); }
    private static float py(RectF plot, double[] r, double y) { return plot.bottom - (float) ((y - r[0]) / (r[1] - r[0])) * plot.height(); }
}
