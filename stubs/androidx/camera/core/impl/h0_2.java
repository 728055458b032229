package androidx.camera.core.impl;

/** Stand-in for a CameraX surface. */
public class h0_2 {
}
