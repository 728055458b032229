/*
 * Tracks one camera's state and last StateError, along with its attached components and session
 * repository, and logs debug text prefixed with the camera id in braces. setState goes through
 * setStateWithError with a null error, so any state change made that way also clears a previously
 * recorded error.
 */
package camera;

import android.util.Log;

import model.StateError;

public class CameraController {

    public final ComponentStore attachState = new ComponentStore();

    public final CameraInfo cameraInfo;

    public final SessionRepository sessionTracker = new SessionRepository();

    public CameraState state = CameraState.OPENED;

    public StateError error;

    public CameraController(String cameraId) {
        this.cameraInfo = new CameraInfo(cameraId);
    }

    public void debugLog(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", "{" + cameraInfo.cameraId + "} " + message, throwable);
    }

    public void setState(CameraState state) {
        setStateWithError(state, null, true);
    }

    /** The flag says whether listeners are told; this controller has none. */
    public void setStateWithError(CameraState state, StateError error, boolean notify) {
        this.state = state;
        this.error = error;
    }
}
