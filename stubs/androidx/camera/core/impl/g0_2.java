package androidx.camera.core.impl;

/** Stand-in for CameraX's exception for a closed surface; d is that surface. */
public class g0_2 extends Exception {

    public final h0_2 d;

    public g0_2(String message, h0_2 surface) {
        super(message);
        this.d = surface;
    }
}
