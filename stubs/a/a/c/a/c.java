// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.c.a;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A font: family name, Typeface style (0 plain, 1 bold, 2 italic) and text size in pixels. */
public final class c {
    final String name;
    final int style, size;
    public c(String name, int style, int size) { this.name = name; this.style = style; this.size = size; }

    /** Sets this font on the paint. */
    public void apply(Paint paint) {
        paint.setTypeface(Typeface.create(name, style));
        paint.setTextSize(size);
    }
}
