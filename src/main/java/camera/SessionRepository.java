package camera;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class SessionRepository {

    public final Object lock = new Object();

    /** Open sessions in creation order. */
    public final Set<CaptureSession> sessions = new LinkedHashSet<>();

    /** Tracker status; 2 lets an OPENED camera become CONFIGURED. */
    public int status;

    public ArrayList<CaptureSession> snapshotSessions() {
        synchronized (lock) {
            return new ArrayList<>(sessions);
        }
    }
}
