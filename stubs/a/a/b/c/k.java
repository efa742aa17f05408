// A stand-in of the chart library's dataset of series; it keeps the one GraphView adds.
package a.a.b.c;

public final class k implements g {
	j series;
	public void a(j s) { series = s; }
	public j series() { return series; }
}
