/*
 * Represents a signed-in user as fixed profile fields plus two mutable parts, the token response
 * and the provider list. The copy methods build a new instance with the same fields and token
 * response and a provider list of its own. The UserMetadata from getUserMetadata reads the
 * provider field on every call, so it sees later setProviderInfos replacements. A list already
 * returned by getProviderData keeps the old contents.
 */
package auth.user;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.TokenResponse;
import com.google.firebase.auth.internal.VerifyAssertionRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A signed-in account of the default app; fields 1 to 7 are written in FirebaseUserCreator's
 * numbering.
 */
public final class FirebaseUserImpl extends FirebaseUserBase {
    public final String uid;
    public final String displayName;
    public final String email;
    public final VerifyAssertionRequest request;
    public final String photoUrl;
    public final String tenantId;
    public final String refreshToken;
    private TokenResponse tokenResponse;
    /**
     * setProviderInfos swaps in its own ArrayList copy, so later changes to the caller's list do
     * not reach this user.
     */
    private List providers = new ArrayList();

    public FirebaseUserImpl(final String uid, final String displayName, final String email,
                            final VerifyAssertionRequest request, final String photoUrl,
                            final String tenantId, final String refreshToken) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.request = request;
        this.photoUrl = photoUrl;
        this.tenantId = tenantId;
        this.refreshToken = refreshToken;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public FirebaseApp getApiContext() {
        // Always the default FirebaseApp; EmailVerificationContinuation picks its FirebaseAuth
        // from this.
        return FirebaseApp.getInstance();
    }

    @Override
    public FirebaseUserBase copyUser() {
        return copyWithProviders(providers);
    }

    @Override
    public FirebaseUserBase copyWithProviders(final List providers) {
        final FirebaseUserImpl copy = new FirebaseUserImpl(uid, displayName, email, request, photoUrl, tenantId, refreshToken);
        // Shared by reference, so both users hold the same TokenResponse object.
        copy.tokenResponse = tokenResponse;
        // Through setProviderInfos the copy gets its own ArrayList, so editing either user's list
        // leaves the other's alone.
        copy.setProviderInfos(providers);
        return copy;
    }

    @Override
    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getTenantId() {
        return tenantId;
    }

    /** No second factors are enrolled. */
    @Override
    public List getEnrolledFactors() {
        return Collections.emptyList();
    }

    @Override
    public void setTokenResponse(final TokenResponse tokenResponse) {
        this.tokenResponse = tokenResponse;
    }

    @Override
    public void setProviderInfos(final List providerInfos) {
        this.providers = new ArrayList(providerInfos);
    }

    @Override
    public UserMetadata getUserMetadata() {
        return new UserMetadata() {
            @Override
            public List<ProviderUserInfo> getProviders() {
                return providers;
            }
        };
    }

    @Override
    public List<? extends UserInfoBase> getProviderData() {
        return providers;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public boolean isAnonymous() {
        // Anonymous exactly when email is null, whatever the other fields hold.
        return email == null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // tokenResponse and providers are left out of the parcel.
        final int pos = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, uid, false);
        SafeParcelWriter.writeString(parcel, 2, displayName, false);
        SafeParcelWriter.writeString(parcel, 3, email, false);
        // flags is passed on to request's own write, and a null request is skipped like the null
        // strings.
        SafeParcelWriter.writeParcelable(parcel, 4, request, flags, false);
        SafeParcelWriter.writeString(parcel, 5, photoUrl, false);
        SafeParcelWriter.writeString(parcel, 6, tenantId, false);
        SafeParcelWriter.writeString(parcel, 7, refreshToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
