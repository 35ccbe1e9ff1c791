package auth.user;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.internal.VerifyAssertionRequest;

public class GitHubCredential extends AuthCredentialBase {

    /**
     * Android looks up this static CREATOR field to rebuild the class from a parcel.
     */
    public static final Parcelable.Creator<GitHubCredential> CREATOR = new GitHubCredentialCreator();

    public String accessToken;

    /**
     * Creates a credential for a given GitHub access token.
     *
     * @param accessToken the GitHub access token
     */
    public GitHubCredential(final String accessToken) {
        this.accessToken = Preconditions.checkNotEmpty(accessToken);
    }


    @Override
    public String getProviderId() {
        return "github.com";
    }

    @Override
    public final AuthCredentialBase copy() {
        // The copy goes back through the constructor, so the token passes Preconditions.checkNotEmpty again.
        return new GitHubCredential(this.accessToken);
    }

    /**
     * Builds a {@link VerifyAssertionRequest} from the credential's access token and provider id.
     */
    public static VerifyAssertionRequest buildRequest(final GitHubCredential credential, final String uid) {
        Preconditions.checkNotNull(credential);
        // Only token, provider id and uid are set; every other VerifyAssertionRequest argument is null.
        return new VerifyAssertionRequest(null, credential.accessToken, credential.getProviderId(), null, null, null, uid, null, null);
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        final int pos = SafeParcelWriter.beginObjectHeader(parcel);
        // Field number 1 must match case 1 in GitHubCredentialCreator.
        SafeParcelWriter.writeString(parcel, 1, accessToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
