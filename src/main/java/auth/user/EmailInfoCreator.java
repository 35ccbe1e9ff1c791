/*
 * Rebuilds an EmailInfo from a SafeParcel-encoded Parcel. It reads field headers up to the end
 * offset from validateObjectHeader, storing ids 1 to 5 into locals and skipping any others. It
 * then checks that the position ended exactly at that offset and constructs the object. Absent
 * fields stay null, or false for the verified flag.
 */
package auth.user;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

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
        final int parcelableSize = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < parcelableSize) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field 2 is the display name and field 3 the photo URL, which is not the order in
            // which the locals are declared.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    photoUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    isEmailVerified = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Skipping uses the header's size, so later known fields are still read
                    // correctly.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }

        }

        // Create object to our specs
        SafeParcelReader.ensureAtEnd(parcel, parcelableSize);
        // The arguments run in field-id order 1 to 5: email, displayName, photoUrl, providerId,
        // isEmailVerified.
        return new EmailInfo(email, displayName, photoUrl, providerId,
                isEmailVerified);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EmailInfo[size];
    }

}
