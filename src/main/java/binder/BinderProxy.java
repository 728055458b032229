package binder;

import android.os.IBinder;

public class BinderProxy {

    public final IBinder remote;

    /** Interface token written before each call. */
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
