/*
 * Holds a queue of pending permission requests and the store in which each request's fragment is
 * looked up by its who key.
 */
package fragment;

import camera.ComponentStore;

import java.util.ArrayDeque;

public class FragmentHost {

    /** Oldest request first. */
    public final ArrayDeque<PendingRequest> pendingRequests = new ArrayDeque<>();

    public final ComponentStore fragmentStore;

    public FragmentHost(ComponentStore fragmentStore) {
        this.fragmentStore = fragmentStore;
    }
}
