// A stand-in of the chart library's rendering info.
package a.a.a;

public final class d_2 {
}
