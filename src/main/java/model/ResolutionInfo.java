/*
 * Immutable value holding an output resolution, a crop rectangle and a rotation in degrees, with
 * equality and hashing over all three fields.
 */
package model;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

public final class ResolutionInfo {

    public final Size resolution;

    public final Rect cropRect;

    public final int rotationDegrees;

    public ResolutionInfo(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResolutionInfo)) {
            return false;
        }
        ResolutionInfo info = (ResolutionInfo) other;
        // Size and Rect compare by content, so two instances built from equal but separate objects
        // are equal; a null resolution or cropRect on this instance throws NullPointerException
        // here.
        return resolution.equals(info.resolution) && cropRect.equals(info.cropRect) && rotationDegrees == info.rotationDegrees;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the rotation and combines the same three fields that equals compares,
        // so equal instances get equal hashes.
        return Objects.hash(resolution, cropRect, rotationDegrees);
    }

    @Override
    public String toString() {
        return "ResolutionInfo{resolution=" + resolution + ", cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees + "}";
    }
}
