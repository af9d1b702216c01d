package core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ads service's query sent to its remote service.
 */
public final class QueryParcel implements Parcelable {
    public final String id;
    public final String data;

    public QueryParcel(String id, String data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(data);
    }
}
