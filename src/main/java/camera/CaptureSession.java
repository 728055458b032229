/*
 * Adds itself to its repository's session set under the repository lock at construction;
 * finishClose only marks the session closed.
 */
package camera;

public class CaptureSession {

    public final SessionRepository repository;

    public boolean closed;

    public CaptureSession(SessionRepository repository) {
        this.repository = repository;
        synchronized (repository.lock) {
            repository.sessions.add(this);
        }
    }

    public void finishClose() {
        closed = true;
    }
}
