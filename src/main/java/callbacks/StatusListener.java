/*
 * Callback pair receiving an integer status and an integer progress value.
 */
package callbacks;

public interface StatusListener {

    void onStatus(int status);

    void onProgress(int progress);
}
