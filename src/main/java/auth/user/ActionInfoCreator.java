package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ActionCodeInfo from a parcel. Field numbers 1 to 10 must stay matched to the numbering
 * used when it was written.
 */
public final class ActionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Properties to populate
        String operation = null;
        // Fields missing from the parcel keep these defaults: null strings, false flags and zero
        // for initCodeType.
        String email = null;
        String phoneNumber = null;
        String continueToUrl = null;
        boolean isWebSigninActionCode = false;
        String tenantId = null;
        boolean sameDeviceOperation = false;
        String userIdForASC = null;
        int initCodeType = 0;
        String sessionId = null;
 
        // Start parsing
        final int parcelableSize = g5.b_2.A(parcel);
        // The loop runs while dataPosition is below parcelableSize, so every branch, default
        // included, must advance the position or it never ends.
        while (parcel.dataPosition() < parcelableSize) {
            int header = g5.b_2.r(parcel);
            // A repeated field number overwrites the earlier value; any unlisted number falls to
            // default.
            switch (g5.b_2.j(header)) {
                case 1:
                    operation = g5.b_2.e(parcel, header);
                    break;
                case 2:
                    email = g5.b_2.e(parcel, header);
                    break;
                case 3:
                    phoneNumber = g5.b_2.e(parcel, header);
                    break;
                case 4:
                    continueToUrl = g5.b_2.e(parcel, header);
                    break;
                case 5:
                    isWebSigninActionCode = g5.b_2.k(parcel, header);
                    break;
                case 6:
                    tenantId = g5.b_2.e(parcel, header);
                    break;
                case 7:
                    sameDeviceOperation = g5.b_2.k(parcel, header);
                    break;
                case 8:
                    userIdForASC = g5.b_2.e(parcel, header);
                    break;
                case 9:
                    initCodeType = g5.b_2.t(parcel, header);
                    break;
                case 10:
                    sessionId = g5.b_2.e(parcel, header);
                    break;
                default:
                    g5.b_2.z(parcel, header);
            }
 
        }
        // Create object to our specs
        g5.b_2.i(parcel, parcelableSize);
        // Arguments are passed in field-number order, 1 through 10.
        return new ActionCodeInfo(operation, email, phoneNumber, continueToUrl, isWebSigninActionCode, tenantId,
                sameDeviceOperation, userIdForASC, initCodeType, sessionId);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ActionCodeInfo[i];
    }
}
