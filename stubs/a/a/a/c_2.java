// A stand-in of the chart library's chart factory.
package a.a.a;

public final class c_2 {
	public static a_2 a(String title, String xLabel, String yLabel, a.a.b.c.g dataset, a.a.a.g.u orientation) {
		return new a_2(title, new a.a.a.g.aa(dataset, new a.a.a.b.v(xLabel), new a.a.a.b.v(yLabel)));
	}
}
