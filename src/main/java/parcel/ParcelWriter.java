package parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {

    /** Writes 0 for null, else 1 and the parcelable. */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        parcel.writeTypedObject(parcelable, 0);
    }
}
