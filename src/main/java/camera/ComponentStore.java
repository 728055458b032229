/*
 * Mutable store for an optional accessibility handler, fragments keyed by their who string, and
 * attached i1_2 configs. findFragment returns null for an unknown key, and getAttachedConfigs
 * returns the live list itself.
 */
package camera;

import accessibility.AccessibilityHandler;

import androidx.camera.core.impl.i1_2;

import fragment.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentStore {

    public AccessibilityHandler accessibilityHandler;

    public final Map<String, Fragment> fragments = new HashMap<>();

    public final List<i1_2> attachedConfigs = new ArrayList<>();

    public Fragment findFragment(String who) {
        return fragments.get(who);
    }

    public Collection<i1_2> getAttachedConfigs() {
        return attachedConfigs;
    }
}
