package auth;

import app.signin.SignInCallbacksStub;

/**
 * Stand-in for the sign-in service's callbacks base, which the binder stub serves.
 */
public class BaseSignInCallbacks extends SignInCallbacksStub {
}
