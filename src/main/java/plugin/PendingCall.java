/*
 * Keeps the Result through which a pending call is later answered.
 */
package plugin;

import messaging.Result;

public class PendingCall {

    public final Result result;

    public PendingCall(Result result) {
        this.result = result;
    }
}
