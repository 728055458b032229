/*
 * Exercises four more uses of MultiTypeHolder under Robolectric. One sends request parameters over
 * a binder as a one-way call and completes a task. One turns profile-install results into a
 * broadcast result code. One encodes maps and objects as JSON under an EncoderConfig. The last
 * compares resolution records by value and looks up a DeviceFeature in ServiceRegistry. The seen
 * list collects what the fakes observe and is fresh for each test.
 */
package dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Size;
import androidx.profileinstaller.ProfileInstallReceiver;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import json.EncoderConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import registry.DeviceFeature;
import registry.ServiceRegistry;
import remoteparams.RequestParams;
import service.ServiceClient;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /**
     * The fake binders enforce this descriptor, so it has to match the one handed to
     * ServiceClient.
     */
    private static final String DESCRIPTOR = "service.IRemote";

    private final List<Object> seen = new ArrayList<>();

    @Test
    public void acceptSendsAOneWayCallAndCompletesTheTask() {
        Bundle values = new Bundle();
        values.putString("name", "value");
        TaskSource task = new TaskSource();
        IBinder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                // Reads the int before the bundle, in the order the call writes them.
                seen.addAll(Arrays.asList(code, flags, data.readInt(), data.readBundle().getString("name")));
                return true;
            }
        };
        new MultiTypeHolder(new RequestParams(values), 0).accept(new ServiceClient(binder, DESCRIPTOR), task);
        // Expected: transaction code 1, the one-way flag, an int 1 written ahead of the bundle,
        // and the bundle's "name" value.
        assertEquals(Arrays.asList(1, IBinder.FLAG_ONEWAY, 1, "value"), seen);
        // The task ends complete with a null result, since no reply is read.
        assertTrue(task.complete);
        assertNull(task.result);

        RemoteException refused = new RemoteException();
        IBinder failing = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw refused;
            }
        };
        MultiTypeHolder call = new MultiTypeHolder(new RequestParams(values), 0);
        // accept lets the very same RemoteException out, not a wrapped one.
        assertSame(refused, assertThrows(RemoteException.class, () -> call.accept(new ServiceClient(failing, DESCRIPTOR), new TaskSource())));
    }

    @Test
    public void profileResultsBecomeTheReceiversResultCode() {
        Context context = RuntimeEnvironment.getApplication();
        IOException failure = new IOException("disk");
        context.registerReceiver(new ProfileInstallReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MultiTypeHolder listener = new MultiTypeHolder(this, 0);
                // Two results go to the same ordered broadcast: code 7 with an IOException, then
                // code 1.
                listener.onResultReceived(7, failure);
                listener.onResultReceived(1, null);
            }
        }, new IntentFilter("profile"), Context.RECEIVER_EXPORTED);
        context.sendOrderedBroadcast(new Intent("profile"), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(getResultCode());
            }
        }, null, 0, null, null);
        // Runs the main looper so the broadcast is delivered before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // The final receiver sees only 1, so the last result sets the code.
        assertEquals(Arrays.asList(1), seen);
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("ProfileInstaller").get(0);
        assertEquals(Log.ERROR, error.type);
        assertEquals("RESULT_IO_EXCEPTION", error.msg);
        // Code 7 is logged at ERROR under "ProfileInstaller" as RESULT_IO_EXCEPTION, with the
        // exception attached.
        assertSame(failure, error.throwable);
    }

    @Test
    public void toJsonWritesValuesAndEncodedObjects() throws IOException {
        EncoderConfig config = new EncoderConfig();
        config.ignoreNullValues = true;
        // The Rect encoder writes "left" and a null "label"; the Size encoder writes the value's
        // string form, such as "2x3".
        config.objectEncoders.put(Rect.class, (value, context) -> context.add("left", ((Rect) value).left).add("label", null));
        config.valueEncoders.put(Size.class, (value, context) -> context.encode(value.toString()));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", "a");
        map.put("count", 3);
        map.put("on", true);
        map.put("list", Arrays.asList(1, null));
        map.put("array", new int[] {2});
        map.put("rect", new Rect(4, 0, 5, 1));
        map.put("size", new Size(2, 3));
        StringWriter writer = new StringWriter();
        MultiTypeHolder encoder = new MultiTypeHolder(config, 0);
        encoder.toJson(map, writer);
        // Keys keep LinkedHashMap order. The null inside the list stays even with ignoreNullValues
        // on, so only object fields are dropped, such as "label". An int array becomes a JSON
        // array.
        assertEquals("{\"name\":\"a\",\"count\":3,\"on\":true,\"list\":[1,null],\"array\":[2],\"rect\":{\"left\":4},\"size\":\"2x3\"}", writer.toString());

        // The same encoder sees the changed config, so the next call writes "label":null.
        config.ignoreNullValues = false;
        writer = new StringWriter();
        encoder.toJson(new Rect(), writer);
        assertEquals("{\"left\":0,\"label\":null}", writer.toString());
        // A plain Object matches no encoder and raises IOException.
        assertThrows(IOException.class, () -> encoder.toJson(new Object(), new StringWriter()));
    }

    @Test
    public void resolutionValuesAndDeviceFeature() {
        // Holders built from equal size, crop rect and rotation are equal, with equal hashCode and
        // toString; a rotation of 180 instead of 90 breaks equality.
        MultiTypeHolder info = new MultiTypeHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        MultiTypeHolder same = new MultiTypeHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        assertNotSame(info, same);
        assertEquals(info.hashCode(), same.hashCode());
        assertEquals(info.toString(), same.toString());
        assertTrue(info.equals(info) && info.equals(same));
        assertFalse(info.equals(new MultiTypeHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 180)));
        // The single-int constructor puts the registry's DeviceFeature instance in delegate.
        assertSame(ServiceRegistry.INSTANCE.get(DeviceFeature.class), new MultiTypeHolder(5).delegate);
    }
}
