// A stand-in of the chart library's value range: whole values from lo to hi.
package a.a.b;

public final class f {
	public final int lo;
	public final int hi;

	public f(int lo, int hi) {
		this.lo = lo;
		this.hi = hi;
	}

	/** The pixel for value, from the pixel at lo to the one at hi. */
	public float at(double value, float from, float to) {
		return from + (float) ((value - lo) / (hi - lo)) * (to - from);
	}
}
