/*
 * Rebuilds a FirebaseUserImpl from a SafeParcel-encoded Parcel. It walks field headers up to the
 * end offset from validateObjectHeader, reading six string fields and one nested
 * VerifyAssertionRequest by id, and skips unknown ids. After checking that the position ended
 * exactly at the object's end, it builds the user from the seven values. Repeated ids overwrite
 * earlier values, and unrecognised ids are skipped rather than rejected.
 */
package auth.user;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.internal.VerifyAssertionRequest;

public final class FirebaseUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Properties to populate
        VerifyAssertionRequest request = null;
        // Absent fields stay null, the VerifyAssertionRequest request included.
        String uid = null;
        String photoUrl = null;
        String email = null;
        String refreshToken = null;
        String displayName = null;
        String tenantId = null;
        
        // Start parsing
        final int parcelableSize = SafeParcelReader.validateObjectHeader(parcel);
        // The bound is this object's end offset, not the parcel's total size, so data following
        // the user in the same parcel is not consumed.
        while(parcel.dataPosition() < parcelableSize) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    uid = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Field 4 is the only nested object, read through VerifyAssertionRequest.CREATOR rather than as a
                    // string.
                    request = SafeParcelReader.createParcelable(parcel, header, VerifyAssertionRequest.CREATOR);
                    break;
                case 5:
                    photoUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    tenantId = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    refreshToken = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // skipUnknownField advances by the field's encoded size, keeping the reader
                    // aligned on the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // The check comes before construction, so a misaligned parcel throws instead of producing
        // a partly read user.
        SafeParcelReader.ensureAtEnd(parcel, parcelableSize);

        // Create object to specs
        return new FirebaseUserImpl(uid, displayName, email, request, photoUrl, tenantId, refreshToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FirebaseUserImpl[size];
    }
}
