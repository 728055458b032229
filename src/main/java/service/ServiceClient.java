/*
 * a_2 subclass that builds a ServiceProxy over the given binder and descriptor, and returns it
 * from l().
 */
package service;

import android.os.IBinder;

import com.google.android.gms.common.internal.a_2;

public class ServiceClient extends a_2 {

    public final ServiceProxy service;

    public ServiceClient(IBinder binder, String descriptor) {
        this.service = new ServiceProxy(binder, descriptor);
    }

    @Override
    public Object l() {
        return service;
    }
}
