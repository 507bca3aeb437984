/*
 * Concrete SignInCallbacksStub usable wherever a callback binder is required but its result is
 * not.
 */
package signin;

import com.google.android.gms.signin.internal.zak;

public class DefaultSignInCallbacks extends SignInCallbacksStub {

    /** Ignores the sign-in result. */
    @Override
    public void onAuthResult(zak authResult) {
    }
}
