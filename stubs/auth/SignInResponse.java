package auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the sign-in service's response parcel; it carries one status code.
 */
public final class SignInResponse implements Parcelable {
    public final int code;

    public SignInResponse(int code) {
        this.code = code;
    }

    public static final Creator<SignInResponse> CREATOR = new Creator<SignInResponse>() {
        @Override
        public SignInResponse createFromParcel(Parcel in) {
            return new SignInResponse(in.readInt());
        }

        @Override
        public SignInResponse[] newArray(int size) {
            return new SignInResponse[size];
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
