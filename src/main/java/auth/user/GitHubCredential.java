package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import t5.wk;

public class GitHubCredential extends ProviderCredential {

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
        this.accessToken = f5.r_2.f(accessToken);
    }


    @Override
    public String getProviderId() {
        return "github.com";
    }

    @Override
    public final ProviderCredential copy() {
        // The copy goes back through the constructor, so the token passes f5.r_2.f again.
        return new GitHubCredential(this.accessToken);
    }

    /**
     * Builds a {@link wk} from the credential's access token and provider id.
     */
    public static wk buildRequest(final GitHubCredential credential, final String uid) {
        f5.r_2.j(credential);
        // Only token, provider id and uid are set; every other wk argument is null.
        return new wk(null, credential.accessToken, credential.getProviderId(), null, null, null, uid, null, null);
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        final int pos = g5.c_2.a(parcel);
        // Field number 1 must match case 1 in GitHubCredentialCreator.
        g5.c_2.t(parcel, 1, accessToken, false);
        g5.c_2.b(parcel, pos);
    }
}
