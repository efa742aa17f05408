// A stand-in of the chart library's plot orientation; b: x across, y up.
package a.a.a.g;

public enum u {
	b
}
