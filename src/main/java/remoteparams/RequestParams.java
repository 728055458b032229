/*
 * Parcelable that carries one Bundle of request parameters and writes only that bundle to the
 * parcel.
 */
package remoteparams;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RequestParams implements Parcelable {

    public final Bundle params;

    public RequestParams(Bundle params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(params);
    }
}
