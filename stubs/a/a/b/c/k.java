// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.b.c;

import java.util.ArrayList;
import java.util.List;

/** A dataset that collects series. */
public final class k implements g {
    private final List<j> list = new ArrayList<j>();
    public void a(j series) { list.add(series); }
    @Override public List<j> series() { return list; }
}
