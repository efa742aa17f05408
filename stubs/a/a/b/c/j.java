// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.b.c;

import java.util.ArrayList;
import java.util.List;

/** A named series of items, in the order added. */
public final class j {
    public final String name;
    public final List<f> items = new ArrayList<f>();
    public j(String name) { this.name = name; }
    public void a(f item) { items.add(item); }
}
