package core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ads service's parcel helper: 0 for null, else 1 and the value.
 */
public final class ParcelWriter {

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
