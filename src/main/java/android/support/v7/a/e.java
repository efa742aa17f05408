/*
 * Holds four fixed integer constants, a to d, with no logic.
 */
package android.support.v7.a;

public final class e {
    public static final int a = 2131361827;
    public static final int b = 2131361828;
    public static final int c = 2131361797;
    public static final int d = 2131361855;
}
