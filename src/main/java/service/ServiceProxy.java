/*
 * BinderProxy subtype that adds no behavior; ServiceClient uses it as its service.
 */
package service;

import android.os.IBinder;

import binder.BinderProxy;

public class ServiceProxy extends BinderProxy {

    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
