// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;

/** A value axis: its label, colours, fonts and range. */
public final class v {
    final String label;
    int lineColour = 0xff808080, labelColour = 0xff000000, tickColour = 0xff000000;
    a.a.c.a.c labelFont, tickFont;
    boolean integerTicks, lowerMargin = true, upperMargin = true;
    a.a.b.f fixed;

    public v(String label) { this.label = label; }
    public void j() { integerTicks = true; }           // whole-number ticks only
    public void O() { lowerMargin = false; }           // no margin below the data
    public void Q() { upperMargin = false; }           // no margin above the data
    public void a(a.a.c.d colour) { lineColour = colour.argb; }   // axis line and ticks
    public void b(a.a.c.d colour) { labelColour = colour.argb; }  // axis label
    public void c(a.a.c.d colour) { tickColour = colour.argb; }   // tick labels
    public void a(a.a.c.a.c font) { labelFont = font; }
    public void b(a.a.c.a.c font) { tickFont = font; }
    /** Fixes the range instead of fitting the data; the flags would notify listeners, of which there are none. */
    public void a(a.a.b.f range, boolean notify, boolean notifyRange) { fixed = range; }

    /** The range shown for data from lo to hi: the fixed one, or the data with 5% margins. */
    public double[] range(double lo, double hi) {
        if (fixed != null) { lo = fixed.lo; hi = fixed.hi; }
        if (hi <= lo) { lo -= 0.5; hi += 0.5; }
        double m = fixed != null ? 0 : (hi - lo) * 0.05;
        return new double[] {lowerMargin ? lo - m : lo, upperMargin ? hi + m : hi};
    }

    /** About five round tick values from lo to hi. */
    public double[] ticks(double lo, double hi) {
        double raw = (hi - lo) / 5, mag = Math.pow(10, Math.floor(Math.log10(raw))), step = 10 * mag;
        for (int n : new int[] {1, 2, 5}) if (n * mag >= raw) { step = n * mag; break; }
        if (integerTicks) step = Math.max(1, Math.ceil(step));
        long first = (long) Math.ceil(lo / step - 1e-9), last = (long) Math.floor(hi / step + 1e-9);
        double[] t = new double[(int) Math.max(0, last - first + 1)];
        for (int n = 0; n < t.length; n++) t[n] = (first + n) * step;
        return t;
    }

    private static Paint paint(int colour, a.a.c.a.c font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(colour);
        if (font != null) font.apply(p);
        return p;
    }

    /** Spacing that follows the tick font: tick length and gaps. */
    public float unit() { return paint(tickColour, tickFont).getTextSize() / 3; }

    /** Room the axis needs beside the plot: below it if across, left of it if not. */
    public float space(boolean across, double lo, double hi) {
        Paint tick = paint(tickColour, tickFont), text = paint(labelColour, labelFont);
        float ticks = across ? tick.descent() - tick.ascent() : 0;
        if (!across) for (double t : ticks(lo, hi)) ticks = Math.max(ticks, tick.measureText(format(t)));
        float name = label == null || label.isEmpty() ? 0 : text.descent() - text.ascent();
        return 3 * unit() + ticks + name;
    }

    /** Draws the axis line, ticks, tick labels and label along the bottom (across) or left side of plot. */
    public void draw(Canvas canvas, RectF plot, boolean across, double lo, double hi) {
        Paint line = paint(lineColour, null), tick = paint(tickColour, tickFont), text = paint(labelColour, labelFont);
        float u = unit(), widest = 0;
        tick.setTextAlign(across ? Paint.Align.CENTER : Paint.Align.RIGHT);
        canvas.drawLine(plot.left, plot.bottom, across ? plot.right : plot.left, across ? plot.bottom : plot.top, line);
        for (double t : ticks(lo, hi)) {
            float f = (float) ((t - lo) / (hi - lo));
            String s = format(t);
            widest = Math.max(widest, tick.measureText(s));
            if (across) {
                float x = plot.left + f * plot.width();
                canvas.drawLine(x, plot.bottom, x, plot.bottom + u, line);
                canvas.drawText(s, x, plot.bottom + u - tick.ascent(), tick);
            } else {
                float y = plot.bottom - f * plot.height();
                canvas.drawLine(plot.left - u, y, plot.left, y, line);
                canvas.drawText(s, plot.left - 2 * u, y - (tick.ascent() + tick.descent()) / 2, tick);
            }
        }
        if (label == null || label.isEmpty()) return;
        text.setTextAlign(Paint.Align.CENTER);
        if (across) canvas.drawText(label, plot.centerX(), plot.bottom + 2 * u + tick.descent() - tick.ascent() - text.ascent(), text);
        else {  // read bottom to top, its right edge a gap left of the tick labels
            float x = plot.left - 3 * u - widest - text.descent();
            canvas.save();
            canvas.rotate(-90, x, plot.centerY());
            canvas.drawText(label, x, plot.centerY(), text);
            canvas.restore();
        }
    }

    private static String format(double t) { return new DecimalFormat("0.##").format(t); }
}
