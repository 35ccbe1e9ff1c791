/*
 * On successful sign-in, verifies that neither argument is null, stores the token response on the
 * user and then makes that user current through the FirebaseAuth instance given at construction.
 */
package auth.user;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.internal.SignInSuccessCallback;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.internal.TokenResponse;

public class SignInCallback implements SignInSuccessCallback {

    public final FirebaseAuth auth;

    @Override
    public final void onSuccess(TokenResponse response, FirebaseUserBase user) {
        // A null response or user throws here, before the user or the auth state is changed.
        Preconditions.checkNotNull(response);
        Preconditions.checkNotNull(user);
        // The token response is stored on the user before auth.updateCurrentUser receives both.
        user.setTokenResponse(response);
        auth.updateCurrentUser(user, response, true);
    }

    public SignInCallback(final FirebaseAuth auth) {
        this.auth = auth;
    }
}
