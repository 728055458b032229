/*
 * Callbacks for a diagnostic signal and for a coded result carrying data.
 */
package profile;

public interface DiagnosticsListener {

    void onDiagnosticReceived();

    void onResultReceived(int code, Object data);
}
