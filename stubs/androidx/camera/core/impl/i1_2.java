package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a CameraX session config: its surfaces and its error listeners (e). */
public class i1_2 {

    public final List<h0_2> surfaces = new ArrayList<>();

    public final List<f1_2> e = new ArrayList<>();

    public List<h0_2> b() {
        return surfaces;
    }
}
