/*
 * Rebuilds a GitHubCredential from a SafeParcel-encoded Parcel. It reads field headers up to the
 * object's end offset and keeps only field 1, the access token. It skips every other id, checks
 * that it ended exactly at the offset, and then constructs the credential.
 */
package auth.user;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class GitHubCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Properties to populate
        String accessToken = null;

        // Start parsing
        final int parcelableSize = SafeParcelReader.validateObjectHeader(parcel);
        // The loop stops at the end offset from validateObjectHeader, leaving any later parcel
        // data unread.
        while (parcel.dataPosition() < parcelableSize) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    accessToken = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown fields are skipped by their encoded size, so an extra field before
                    // or after id 1 does not stop the token from being read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }

        }

        // Create object to our specs
        SafeParcelReader.ensureAtEnd(parcel, parcelableSize);
        // If field 1 never appears, null reaches the constructor and so Preconditions.checkNotEmpty.
        return new GitHubCredential(accessToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GitHubCredential[size];
    }
}
