/*
 * Receives the result of linking a credential to a user. On failure it signs out only for the
 * three listed status codes. On success it passes the response and user straight to
 * updateCurrentUser, without the null checks or setTokenResponse call that SignInCallback makes
 * first.
 */
package auth.user;

import com.google.firebase.auth.internal.SignInFailureCallback;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.internal.TokenResponse;

public final class LinkCallback implements SignInFailureCallback {

    public final FirebaseAuth auth;

    @Override
    public final void onFailure(final Status status) {
        final int statusCode = status.getStatusCode();
        // Only these three status codes call auth.signOut(); DeleteCallback checks the same three plus
        // 17091.
        if (statusCode == 17011 || statusCode == 17021 || statusCode == 17005) {
            auth.signOut();
        }
    }

    @Override
    public final void onSuccess(TokenResponse response, FirebaseUserBase user) {
        auth.updateCurrentUser(user, response, true);
    }

    public LinkCallback(final FirebaseAuth auth) {
        this.auth = auth;
    }
}
