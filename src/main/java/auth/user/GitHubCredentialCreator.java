package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mirrors GitHubCredential.writeToParcel, which writes only field 1, the access token.
 */
public final class GitHubCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Properties to populate
        String accessToken = null;

        // Start parsing
        final int parcelableSize = g5.b_2.A(parcel);
        while (parcel.dataPosition() < parcelableSize) {
            int header = g5.b_2.r(parcel);
            switch (g5.b_2.j(header)) {
                case 1:
                    accessToken = g5.b_2.e(parcel, header);
                    break;
                default:
                    g5.b_2.z(parcel, header);
            }

        }

        // Create object to our specs
        g5.b_2.i(parcel, parcelableSize);
        // If field 1 never appears, null reaches the constructor and so f5.r_2.f.
        return new GitHubCredential(accessToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GitHubCredential[size];
    }
}
