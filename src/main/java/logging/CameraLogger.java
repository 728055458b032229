/*
 * Static helper that writes a debug-level message under the given tag.
 */
package logging;

import android.util.Log;

public final class CameraLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
