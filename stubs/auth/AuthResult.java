package auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the sign-in service's authentication result parcel; it carries one status code.
 */
public final class AuthResult implements Parcelable {
    public final int code;

    public AuthResult(int code) {
        this.code = code;
    }

    public static final Creator<AuthResult> CREATOR = new Creator<AuthResult>() {
        @Override
        public AuthResult createFromParcel(Parcel in) {
            return new AuthResult(in.readInt());
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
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
