package api;

import android.os.Handler;

import auth.BaseSignInCallbacks;
import auth.SignInResponse;

/**
 * Stand-in for the sign-in coordinator: it takes the response on its handler's thread.
 */
public class SignInCoordinator extends BaseSignInCallbacks {
    public final Handler handler;
    public SignInResponse response;

    public SignInCoordinator(Handler handler) {
        this.handler = handler;
    }
}
