/*
 * Records the who key of the fragment that made a request, and its request code.
 */
package fragment;

public class PendingRequest {

    public final String who;

    public final int requestCode;

    public PendingRequest(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
