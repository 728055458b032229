/*
 * Packs a listener and an i1_2 config so that the call listener.a(config) can be handed to an
 * executor and run later.
 */
package camera;

import androidx.camera.core.impl.f1_2;
import androidx.camera.core.impl.i1_2;

/** Hands the config's error to the listener. */
public class DeferredTask implements Runnable {

    public final f1_2 listener;

    public final int kind;

    public final i1_2 config;

    public DeferredTask(f1_2 listener, int kind, i1_2 config) {
        this.listener = listener;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void run() {
        listener.a(config);
    }
}
