// A stand-in of the chart library's dataset.
package a.a.b.c;

public interface g {
	j series();
}
