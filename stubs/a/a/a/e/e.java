// A stand-in of the chart library's chart listener.
package a.a.a.e;

public interface e {
}
