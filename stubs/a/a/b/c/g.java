// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.b.c;

import java.util.List;

/** A dataset: its series. */
public interface g {
    List<j> series();
}
