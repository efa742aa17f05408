// Stand-in for the chart library that is not served, written from its caller GraphView.
package a.a.a;

/** Chart factory. */
public final class c_2 {
    /** A line chart of the dataset; u.b is the only orientation, so it is not kept. */
    public static a_2 a(String title, String xLabel, String yLabel, a.a.b.c.g dataset, a.a.a.g.u orientation) {
        return new a_2(new a_2.Title(title), new a.a.a.g.aa(dataset, new a.a.a.b.v(xLabel), new a.a.a.b.v(yLabel)));
    }
}
