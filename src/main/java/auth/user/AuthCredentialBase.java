package auth.user;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A sign-in credential. Its two strings are e-mail and password, or for a phone credential the
 * provider id and verification id; token credentials leave them null.
 */
public abstract class AuthCredentialBase extends AbstractSafeParcelable {
    public final String id;
    public final String secret;

    public AuthCredentialBase() {
        this(null, null);
    }

    public AuthCredentialBase(final String id, final String secret) {
        this.id = id;
        this.secret = secret;
    }

    public String getProviderId() {
        return "password";
    }

    /** The fields are final, so the credential is its own copy. */
    public AuthCredentialBase copy() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        final int pos = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, id, false);
        SafeParcelWriter.writeString(parcel, 2, secret, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
