package auth.user;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import t5.fk;

/**
 * Every operation here resolves FirebaseAuth from getApiContext, so results depend on the context
 * the subclass returns.
 */
public abstract class FirebaseUserBase extends g5.a_2 implements UserInfoBase {
    
    /**
     * Deletes the current user; signs out on certain error codes
     */
    public h6.l_2<Void> deleteUser() {
        final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(getApiContext());
        // The same FirebaseAuth instance goes to DeleteCallback, so its status handling acts on
        // the instance that ran the delete.
        return firebaseAuth.A(
                this,
                new DeleteCallback(firebaseAuth));

    }

    /**
     * Update the current user with the new fields from server
     */
    public h6.l_2<Void> reloadAccount() {
        // The continuation receives this user, so its follow-up call uses the same app context.
        return FirebaseAuth.getInstance(getApiContext())
                .x(this, false)
                .m(new UserReloadContinuation(this));
    }

    /**
     * Adds the given credential to the current account
     */
    public h6.l_2<Void> linkWithCredential(final AuthCredentialInfo credential) {
        f5.r_2.j(credential);
        return FirebaseAuth.getInstance(getApiContext()).C(this, credential);
    }

    public abstract String getUid();

    public abstract u7.e_2 getApiContext();

    public abstract FirebaseUserBase copyUser();

    public abstract FirebaseUserBase copyWithProviders(final List providers);

    public abstract fk getTokenResponse();

    public abstract String getRefreshToken();

    public abstract String getTenantId();

    public abstract List getEnrolledFactors();

    public abstract void setTokenResponse(final fk tokenResponse);

    public abstract void setProviderInfos(final List providerInfos);

    public abstract UserMetadata getUserMetadata();

    public abstract List<? extends UserInfoBase> getProviderData();

    public abstract String getProviderId();

    public abstract boolean isAnonymous();
}
