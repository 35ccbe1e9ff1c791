/*
 * Rebuilds a TokenInfo from a SafeParcel-encoded Parcel. It reads field headers up to the end
 * offset from validateObjectHeader, keeps field 1 as the token and skips any other id. The token
 * stays null if field 1 is absent.
 */
package auth.user;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Properties to populate
        String token = null;

        // Start parsing
        final int parcelableSize = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < parcelableSize) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {

                case 1:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws a parse exception if reading stopped anywhere other than the object's end offset,
        // so a misaligned parcel never yields a TokenInfo.
        SafeParcelReader.ensureAtEnd(parcel, parcelableSize);

        // Create the object to spec
        return new TokenInfo(token);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new TokenInfo[size];
    }

}
