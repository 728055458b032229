/*
 * Robolectric tests of MultiTypeHolder wrapping four targets: a ComponentStore for accessibility
 * messages, a LocaleHelper for localized strings, a PendingCall for task failures and a
 * FragmentHost for permission results. The shared replies and calls lists record what the handlers
 * produce, and the message helper builds a map holding a type, an optional nodeId and a data map
 * with one message text.
 */
package dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import accessibility.AccessibilityHandler;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import camera.ComponentStore;
import fragment.FragmentHost;
import fragment.PendingRequest;
import io.flutter.view.o_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import localization.LocaleHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import plugin.PendingCall;

@RunWith(RobolectricTestRunner.class)
public class FlutterHandlersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final List<Object> replies = new ArrayList<>();

    private final List<Object> calls = new ArrayList<>();

    private static HashMap<String, Object> message(String type, Integer nodeId, String text) {
        HashMap<String, Object> message = new HashMap<>();
        message.put("type", type);
        message.put("nodeId", nodeId);
        // data is a mutable HashMap copy of the one-entry Map.of.
        message.put("data", new HashMap<>(Map.of("message", text)));
        return message;
    }

    @Test
    public void accessibilityMessagesReachTheBridgeAndAlwaysGetANullReply() {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabled(true);
        View root = new View(context) {
            @Override
            public void announceForAccessibility(CharSequence text) {
                calls.add(text);
            }
        };
        ComponentStore store = new ComponentStore();
        MultiTypeHolder handler = new MultiTypeHolder(store, 0);
        // Sent before any accessibility handler is set, so it yields a null reply but no event.
        handler.onMessage(message("tap", 5, "x"), replies::add);
        // From here on the store has a bridge over the overridden root view.
        store.accessibilityHandler = new AccessibilityHandler(new o_2(root));
        handler.onMessage(message("tap", 5, "x"), replies::add);
        // announce reaches the root view's announceForAccessibility with the message text, which
        // is recorded in calls.
        handler.onMessage(message("announce", null, "hello"), replies::add);
        // An unknown type produces no event and no announcement, yet still gets a null reply.
        handler.onMessage(message("unknown", null, "x"), replies::add);

        // The one sent event comes from the second tap: a click whose virtual descendant id is
        // nodeId 5.
        AccessibilityEvent event = shadowOf(manager).getSentAccessibilityEvents().get(0);
        assertEquals(AccessibilityEvent.TYPE_VIEW_CLICKED, event.getEventType());
        assertEquals(5, AccessibilityNodeInfo.getVirtualDescendantId(event.getSourceNodeId()));
        assertEquals(1, shadowOf(manager).getSentAccessibilityEvents().size());
        assertEquals(Arrays.asList("hello"), calls);
        // Four messages give four null replies, including the one sent before a handler existed.
        assertEquals(Arrays.asList(null, null, null, null), replies);
    }

    @Test
    public void localizedStringFollowsTheLanguage() {
        // The context reports package name "android"; the expected values are the French and
        // default texts for "cancel".
        MultiTypeHolder strings = new MultiTypeHolder(new LocaleHelper(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "android";
            }
        }), 0);
        assertEquals("Annuler", strings.getLocalizedString("cancel", "fr"));
        // A null language gives the default text, and an unknown string name gives null rather
        // than throwing.
        assertEquals("Cancel", strings.getLocalizedString("cancel", null));
        assertNull(strings.getLocalizedString("no_such_string", "fr"));
    }

    @Test
    public void taskFailureReachesTheResultAsError() {
        Exception failure = new Exception("lost");
        // The failure reaches error with code "ERROR", the exception message as text and the
        // exception itself as details.
        new MultiTypeHolder(new PendingCall((result.MethodResult) (code, text, details) -> calls.addAll(Arrays.asList(code, text, details))), 0).onTaskFailure(failure);
        assertEquals(Arrays.asList("ERROR", "lost", failure), calls);
    }

    @Test
    public void permissionResultsReachTheOldestRequestsFragment() {
        FragmentHost host = new FragmentHost(new ComponentStore());
        // Only "known" is registered, so the request for "gone" finds no fragment.
        host.fragmentStore.fragments.put("known", (code, permissions, grants) -> calls.addAll(Arrays.asList(code, permissions, grants)));
        host.pendingRequests.add(new PendingRequest("known", 7));
        host.pendingRequests.add(new PendingRequest("gone", 8));
        // LinkedHashMap keeps insertion order, so the permission names and grant codes line up:
        // CAMERA first, then RECORD_AUDIO.
        Map<String, Boolean> results = new LinkedHashMap<>();
        results.put("android.permission.CAMERA", true);
        results.put("android.permission.RECORD_AUDIO", false);
        MultiTypeHolder callback = new MultiTypeHolder(host, 0);
        // Three results against two queued requests: the first reaches known with code 7, the
        // second meets gone and the third finds the queue empty, so exactly one call of three
        // values is recorded.
        callback.onActivityResult(results);
        callback.onActivityResult(results);
        callback.onActivityResult(results);

        assertEquals(3, calls.size());
        assertEquals(7, calls.get(0));
        assertArrayEquals(results.keySet().toArray(), (String[]) calls.get(1));
        // Granted becomes 0 and denied becomes -1, so true then false gives {0, -1}.
        assertArrayEquals(new int[] {0, -1}, (int[]) calls.get(2));
    }
}
