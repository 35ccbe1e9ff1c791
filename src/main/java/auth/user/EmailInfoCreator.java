package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds EmailInfo. Fields absent from the parcel leave null strings and isEmailVerified false.
 */
public final class EmailInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Properties to populate
        String email = null;
        String photoUrl = null;
        String displayName = null;
        String providerId = null;
        boolean isEmailVerified = false;

        // Start parsing
        final int parcelableSize = g5.b_2.A(parcel);
        // Each branch, default included, must advance dataPosition or this loop never reaches
        // parcelableSize.
        while (parcel.dataPosition() < parcelableSize) {
            int header = g5.b_2.r(parcel);
            switch (g5.b_2.j(header)) {
                case 1:
                    email = g5.b_2.e(parcel, header);
                    break;
                case 2:
                    displayName = g5.b_2.e(parcel, header);
                    break;
                case 3:
                    photoUrl = g5.b_2.e(parcel, header);
                    break;
                case 4:
                    providerId = g5.b_2.e(parcel, header);
                    break;
                case 5:
                    isEmailVerified = g5.b_2.k(parcel, header);
                    break;
                default:
                    g5.b_2.z(parcel, header);
            }

        }

        // Create object to our specs
        g5.b_2.i(parcel, parcelableSize);
        // Arguments go in field-number order, so displayName (field 2) precedes photoUrl (field
        // 3), unlike the declarations.
        return new EmailInfo(email, displayName, photoUrl, providerId,
                isEmailVerified);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmailInfo[i];
    }

}
