/*
 * Holds the o_2 bridge in one final field, set once at construction.
 */
package accessibility;

import io.flutter.view.o_2;

public class AccessibilityHandler {

    public final o_2 bridge;

    public AccessibilityHandler(o_2 bridge) {
        this.bridge = bridge;
    }
}
