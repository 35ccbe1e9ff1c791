package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TokenInfo from a parcel carrying a single string field.
 */
public final class TokenInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Properties to populate
        String token = null;

        // Start parsing
        final int parcelableSize = g5.b_2.A(parcel);
        while (parcel.dataPosition() < parcelableSize) {
            int object = g5.b_2.r(parcel);
            switch (g5.b_2.j(object)) {

                // Only field 1 is read; if it never appears, TokenInfo gets a null token.
                case 1:
                    token = g5.b_2.e(parcel, object);
                    break;
                default:
                    g5.b_2.z(parcel, object);
            }
        }
        g5.b_2.i(parcel, parcelableSize);

        // Create the object to spec
        return new TokenInfo(token);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new TokenInfo[size];
    }

}
