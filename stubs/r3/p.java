package r3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services telemetry data (not in the Play services version this build uses): an API version and the count of logged calls.
 */
public final class p implements Parcelable {
    public final int apiVersion;
    public final int calls;

    public p(int apiVersion, int calls) {
        this.apiVersion = apiVersion;
        this.calls = calls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(apiVersion);
        parcel.writeInt(calls);
    }
}
