package androidx.camera.core.impl;

/** Stand-in for a CameraX session config's error listener. */
public interface f1_2 {

    void a(i1_2 config);
}
