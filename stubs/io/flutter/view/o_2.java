/*
 * Builds accessibility events for a node of the root view and sends them if accessibility is
 * enabled.
 */
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/** Stand-in for the Flutter engine's accessibility bridge over its root view a. */
public class o_2 {

    public final View a;

    public o_2(View root) {
        this.a = root;
    }

    public AccessibilityEvent c(int nodeId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, nodeId);
        return event;
    }

    public void g(AccessibilityEvent event) {
        AccessibilityManager manager = (AccessibilityManager) a.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager.isEnabled()) {
            manager.sendAccessibilityEvent(event);
        }
    }

    public void f(int nodeId, int eventType) {
        g(c(nodeId, eventType));
    }
}
