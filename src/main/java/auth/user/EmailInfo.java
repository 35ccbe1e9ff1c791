/*
 * Holds the five values of an account's e-mail entry and writes them to a Parcel in the
 * safe-parcel format: the four strings under numbers 1 to 4 and the verified flag under 5.
 */
package auth.user;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An account's e-mail entry; the field numbers match EmailInfoCreator.
 */
public final class EmailInfo extends AbstractSafeParcelable {
    public final String email;
    public final String displayName;
    public final String photoUrl;
    public final String providerId;
    public final boolean isEmailVerified;

    public EmailInfo(final String email, final String displayName, final String photoUrl,
                     final String providerId, final boolean isEmailVerified) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
        this.isEmailVerified = isEmailVerified;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position from beginObjectHeader is handed to finishObjectHeader to record the
        // object's size.
        final int pos = SafeParcelWriter.beginObjectHeader(parcel);
        // A null string is skipped, not written, since writeNull is false.
        SafeParcelWriter.writeString(parcel, 1, email, false);
        SafeParcelWriter.writeString(parcel, 2, displayName, false);
        SafeParcelWriter.writeString(parcel, 3, photoUrl, false);
        SafeParcelWriter.writeString(parcel, 4, providerId, false);
        SafeParcelWriter.writeBoolean(parcel, 5, isEmailVerified);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
