/*
 * Callback receiving an a_2 client together with an untyped task object.
 */
package remote;

import com.google.android.gms.common.internal.a_2;

public interface ClientCall {

    void accept(a_2 client, Object task);
}
