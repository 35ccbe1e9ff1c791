/*
 * Receives the result of a user deletion started by FirebaseUserBase.deleteUser. On failure it
 * signs the FirebaseAuth instance out only when the status code is one of the four listed, and any
 * other code leaves it signed in. On success it checks both arguments, stores the response on the
 * user, then passes both to updateCurrentUser.
 */
package auth.user;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.internal.SignInFailureCallback;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.internal.TokenResponse;

public final class DeleteCallback implements SignInFailureCallback {

    public final FirebaseAuth auth;

    @Override
    public final void onFailure(final Status status) {
        final int statusCode = status.getStatusCode();
        if (statusCode == 17011
                || statusCode == 17021
                || statusCode == 17005
                || statusCode == 17091) {
            auth.signOut();
        }
    }

    @Override
    public final void onSuccess(TokenResponse response, FirebaseUserBase user) {
        // Both checks throw before the user or auth state is touched, so a null argument changes
        // nothing.
        Preconditions.checkNotNull(response);
        Preconditions.checkNotNull(user);
        // The user holds the response before updateCurrentUser is called with both.
        user.setTokenResponse(response);
        auth.updateCurrentUser(user, response, true);
    }

    public DeleteCallback(final FirebaseAuth auth) {
        this.auth = auth;
    }
}
