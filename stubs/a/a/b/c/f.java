// A stand-in of the chart library's data item.
package a.a.b.c;

public final class f {
	public final double x;
	public final double y;

	public f(Double x, Double y) {
		this.x = x;
		this.y = y;
	}
}
