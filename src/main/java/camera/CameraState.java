/*
 * The two camera states; CameraController starts in OPENED.
 */
package camera;

public enum CameraState {
    OPENED,
    CONFIGURED
}
