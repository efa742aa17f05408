// A stand-in of the chart library's series: items in the order added; the name is not drawn.
package a.a.b.c;

import java.util.ArrayList;

public final class j {
	public final ArrayList<f> items = new ArrayList<f>();
	public j(String name) { }
	public void a(f item) { items.add(item); }
}
