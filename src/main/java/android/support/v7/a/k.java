/*
 * Holds two fixed integer constants, a and b, with no logic.
 */
package android.support.v7.a;

public final class k {
    public static final int a = 2131427565;
    public static final int b = 2131427570;
}
