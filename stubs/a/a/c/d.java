// A stand-in of the chart library's colour: the int is white less the colour's RGB, so 0 is white and -1 black.
package a.a.c;

public final class d {
	public final int argb;
	public d(int value) { argb = 0xff000000 | ~value; }
}
