/*
 * Abstract user whose account actions each look up the FirebaseAuth instance for the app from
 * getApiContext and delegate to it, returning that call's Task. Subclasses supply all user state
 * through the abstract accessors. Deletion is paired with a DeleteCallback bound to the same
 * FirebaseAuth instance, so its outcome can sign out or update the current user. E-mail
 * verification runs only after an access token has been fetched.
 */
package auth.user;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import com.google.firebase.auth.internal.TokenResponse;

public abstract class FirebaseUserBase extends AbstractSafeParcelable implements UserInfoBase {
    
    /**
     * Deletes the current user; signs out on certain error codes
     */
    public Task<Void> deleteUser() {
        // getApiContext must return the app whose FirebaseAuth instance holds this user, because
        // that instance receives the delete request and the callback.
        final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(getApiContext());
        return firebaseAuth.deleteUserInternal(
                this,
                new DeleteCallback(firebaseAuth));

    }

    /**
     * Sends a verification link to the current user's e-mail
     */
    public Task<Void> sendEmailVerification() {
        // The flag passed as false goes to getAccessToken, and the verification step is chained
        // with continueWithTask so it starts only after the token task completes.
        return FirebaseAuth.getInstance(getApiContext())
                .getAccessToken(this, false)
                .continueWithTask(new EmailVerificationContinuation(this));
    }

    /**
     * Adds the given credential to the current account
     */
    public Task<Void> linkWithCredential(final AuthCredentialBase credential) {
        // A null credential throws here, before FirebaseAuth is looked up.
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getApiContext()).linkWithCredential(this, credential);
    }

    public abstract String getUid();

    public abstract FirebaseApp getApiContext();

    public abstract FirebaseUserBase copyUser();

    public abstract FirebaseUserBase copyWithProviders(final List providers);

    public abstract TokenResponse getTokenResponse();

    public abstract String getRefreshToken();

    public abstract String getTenantId();

    public abstract List getEnrolledFactors();

    /**
     * The callbacks call this with the fresh response before they call updateCurrentUser.
     */
    public abstract void setTokenResponse(final TokenResponse tokenResponse);

    public abstract void setProviderInfos(final List providerInfos);

    public abstract UserMetadata getUserMetadata();

    public abstract List<? extends UserInfoBase> getProviderData();

    public abstract String getProviderId();

    public abstract boolean isAnonymous();
}
