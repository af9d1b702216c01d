package auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the sign-in service's authentication details parcel; it carries one status code.
 */
public final class AuthDetails implements Parcelable {
    public final int code;

    public AuthDetails(int code) {
        this.code = code;
    }

    public static final Creator<AuthDetails> CREATOR = new Creator<AuthDetails>() {
        @Override
        public AuthDetails createFromParcel(Parcel in) {
            return new AuthDetails(in.readInt());
        }

        @Override
        public AuthDetails[] newArray(int size) {
            return new AuthDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
    }
}
