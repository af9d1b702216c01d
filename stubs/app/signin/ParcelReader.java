package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Play services parcel reader: 0 means null, else the value follows.
 */
public final class ParcelReader {

    public static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
