// A stand-in of the chart library's font; GraphView asks for plain Arial, drawn in the default typeface.
package a.a.c.a;

public final class c {
	public final int size;
	public c(String name, int style, int size) { this.size = size; }
}
