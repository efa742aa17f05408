// A stand-in of the chart library's second chart listener.
package a.a.a.e;

public interface g {
}
