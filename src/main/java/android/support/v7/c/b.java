/*
 * Holds a fixed five-value int array a and the int constant b, set to 1.
 */
package android.support.v7.c;

public final class b {
    public static final int[] a = new int[]{16842948, 2130772063, 2130772064, 2130772065, 2130772066};
    public static final int b = 1;
}
