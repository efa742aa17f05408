// A stand-in of the chart library's drawing layer; a: the foreground, over the series.
package a.a.d;

public enum d {
	a
}
