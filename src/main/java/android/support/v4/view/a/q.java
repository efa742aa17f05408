/*
 * Wraps an AccessibilityNodeInfo.CollectionItemInfo in field a, and the static factory is the only
 * way to build one.
 */
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

public final class q {
    final Object a;

    private q(Object impl) {
        this.a = impl;
    }

    /**
     * Passes its arguments in order to CollectionItemInfo.obtain, which takes row index, row span,
     * column index, column span and the heading flag.
     */
    public static q a(int first, int second, int third, int fourth, boolean flag) {
        return new q(AccessibilityNodeInfo.CollectionItemInfo.obtain(first, second, third, fourth, flag));
    }
}
