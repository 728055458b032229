/*
 * Immutable holder for a camera id, which CameraController puts into its log lines.
 */
package camera;

public class CameraInfo {

    public final String cameraId;

    public CameraInfo(String cameraId) {
        this.cameraId = cameraId;
    }
}
