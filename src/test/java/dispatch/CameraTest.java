/*
 * Robolectric tests of MultiTypeHolder used as a camera callback, built with a CameraController
 * and 2, and as a session callback, built with a CaptureSession and 0. Each test sets up
 * controller or repository state, calls onSuccess or onFailure, and asserts the resulting state,
 * error, listener calls or session list.
 */
package dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.camera.core.impl.g0_2;
import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.i1_2;
import camera.CameraController;
import camera.CameraState;
import camera.CaptureSession;
import camera.SessionRepository;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    private final CameraController camera = new CameraController("0");

    private final MultiTypeHolder callback = new MultiTypeHolder(camera, 2);

    @Test
    public void onSuccessConfiguresAnOpenedCameraOnlyAtTrackerStatus2() {
        // With status 1, onSuccess leaves the camera OPENED; after switching to 2, the same call
        // moves it to CONFIGURED.
        camera.sessionTracker.status = 1;
        callback.onSuccess(null);
        assertEquals(CameraState.OPENED, camera.state);
        camera.sessionTracker.status = 2;
        callback.onSuccess(null);
        assertEquals(CameraState.CONFIGURED, camera.state);
    }

    @Test
    public void closedSurfaceReachesTheOwningConfigsFirstListenerOnTheMainThread() {
        List<i1_2> heard = new ArrayList<>();
        i1_2 other = new i1_2();
        i1_2 owner = new i1_2();
        h0_2 surface = new h0_2();
        owner.surfaces.add(surface);
        owner.e.add(heard::add);
        owner.e.add(config -> heard.add(null));
        camera.attachState.attachedConfigs.addAll(Arrays.asList(other, owner));

        // The first failure names a surface that no attached config holds, so nothing is queued
        // for it.
        callback.onFailure(new g0_2("closed", new h0_2()));
        callback.onFailure(new g0_2("closed", surface));
        // Nothing is heard yet because delivery is posted to the main looper, not run inline.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Only owner appears, and only once: just its first listener ran, and the config other was
        // skipped.
        assertEquals(Arrays.asList(owner), heard);
        // A closed-surface failure leaves both state and error untouched.
        assertEquals(CameraState.OPENED, camera.state);
        assertNull(camera.error);
    }

    @Test
    public void otherErrorsOnAnOpenedCameraRecordStateError4ButCancellationDoesNot() {
        // Cancellation leaves error null; a RuntimeException then records code 4 with itself as
        // cause while the state stays OPENED.
        callback.onFailure(new CancellationException());
        assertNull(camera.error);
        RuntimeException failure = new RuntimeException("boom");
        callback.onFailure(failure);
        assertEquals(CameraState.OPENED, camera.state);
        assertEquals(4, camera.error.code);
        assertSame(failure, camera.error.cause);
    }

    @Test
    public void sessionFailureClosesItAndEarlierSessions() {
        SessionRepository repository = new SessionRepository();
        CaptureSession first = new CaptureSession(repository);
        CaptureSession second = new CaptureSession(repository);
        CaptureSession third = new CaptureSession(repository);
        // Failing second closes it and first but leaves third open; the repository drops only
        // second, so first and third remain in creation order.
        new MultiTypeHolder(second, 0).onFailure(new RuntimeException());
        assertTrue(first.closed && second.closed);
        assertFalse(third.closed);
        assertEquals(Arrays.asList(first, third), new ArrayList<>(repository.sessions));
    }
}
