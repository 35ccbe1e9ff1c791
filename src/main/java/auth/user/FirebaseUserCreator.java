package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import t5.wk;

/**
 * Rebuilds FirebaseUserImpl from a parcel. Field numbers 1 to 7 must match the numbering used when
 * it was written.
 */
public final class FirebaseUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Properties to populate
        wk request = null;
        // Absent fields stay null, the wk request included.
        String uid = null;
        String photoUrl = null;
        String email = null;
        String refreshToken = null;
        String displayName = null;
        String tenantId = null;
        
        // Start parsing
        final int parcelableSize = g5.b_2.A(parcel);
        // Each branch, default included, must advance dataPosition for the loop to reach
        // parcelableSize.
        while(parcel.dataPosition() < parcelableSize) {
            int object = g5.b_2.r(parcel);
            switch (g5.b_2.j(object)) {
                case 1:
                    uid = g5.b_2.e(parcel, object);
                    break;
                case 2:
                    displayName = g5.b_2.e(parcel, object);
                    break;
                case 3:
                    email = g5.b_2.e(parcel, object);
                    break;
                case 4:
                    // Field 4 is the only nested object, read through wk.CREATOR rather than as a
                    // string.
                    request = g5.b_2.d(parcel, object, wk.CREATOR);
                    break;
                case 5:
                    photoUrl = g5.b_2.e(parcel, object);
                    break;
                case 6:
                    tenantId = g5.b_2.e(parcel, object);
                    break;
                case 7:
                    refreshToken = g5.b_2.e(parcel, object);
                    break;
                default:
                    g5.b_2.z(parcel, object);
            }
        }
        // The constructor below takes values in field-number order, 1 to 7, not declaration order.
        g5.b_2.i(parcel, parcelableSize);

        // Create object to specs
        return new FirebaseUserImpl(uid, displayName, email, request, photoUrl, tenantId, refreshToken);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FirebaseUserImpl[i];
    }
}
