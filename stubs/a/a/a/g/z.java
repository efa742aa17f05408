// A stand-in of the chart library's marker line, drawn red across the plot.
package a.a.a.g;

public final class z {
	final double value;
	final float width;

	public z(double value, float width) {
		this.value = value;
		this.width = width;
	}
}
