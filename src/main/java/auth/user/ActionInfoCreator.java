/*
 * Rebuilds an ActionCodeInfo from a SafeParcel-encoded Parcel. It reads the object header to learn
 * where this object ends, then reads one field header at a time and sorts fields 1 to 10 into
 * local variables by id. Unknown ids are skipped. Once the position reaches the end, it checks
 * that it landed exactly there and passes all ten values to the constructor.
 */
package auth.user;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Properties to populate
        String operation = null;
        // A field that never appears keeps its initial value (null, false or 0), and the
        // constructor receives that value.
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
        final int parcelableSize = SafeParcelReader.validateObjectHeader(parcel);
        // validateObjectHeader returns the end offset of this object, so the loop stops there and
        // not at the end of the whole parcel, which may carry more data after it.
        while (parcel.dataPosition() < parcelableSize) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // If an id repeats, the later read overwrites the local; for example, two field-2
                // entries leave email holding the second string.
                case 1:
                    operation = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    continueToUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    isWebSigninActionCode = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    tenantId = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    sameDeviceOperation = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    userIdForASC = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    initCodeType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    sessionId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // skipUnknownField moves past the field using the size in its header, so
                    // fields written after an unrecognised id are still read in step.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
 
        }
        // Create object to our specs
        SafeParcelReader.ensureAtEnd(parcel, parcelableSize);
        // ensureAtEnd throws a parse exception if the reads overshot the end offset; the arguments
        // follow field ids 1 through 10 in order.
        return new ActionCodeInfo(operation, email, phoneNumber, continueToUrl, isWebSigninActionCode, tenantId,
                sameDeviceOperation, userIdForASC, initCodeType, sessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActionCodeInfo[size];
    }
}
