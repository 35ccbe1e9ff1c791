/*
 * Writes the single token string into a Parcel in the SafeParcelable layout, as field 1 inside one
 * object header.
 */
package auth.user;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A single token; TokenInfoCreator reads it back from field 1.
 */
public final class TokenInfo extends AbstractSafeParcelable {
    public final String token;

    public TokenInfo(final String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs the position returned here to fill in the object's size, so
        // every field write must sit between these two calls.
        final int pos = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, token, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
