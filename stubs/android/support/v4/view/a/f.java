// Stand-in for a support library class that is not served, written from its caller q.
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

/** Makes the platform collection item info that q wraps. */
final class f {
    static final f a = new f();

    Object a(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading) {
        return AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading);
    }
}
