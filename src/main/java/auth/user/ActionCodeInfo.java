/*
 * Carries an action code's ten values as public final fields and writes them into a Parcel in the
 * safe-parcel format, each under a fixed field number. The constructor only stores its arguments,
 * and nothing here reads a Parcel back.
 */
package auth.user;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * What an action code (e-mail link) is for; the field numbers 1 to 10 match ActionInfoCreator.
 */
public final class ActionCodeInfo extends AbstractSafeParcelable {
    public final String operation;
    public final String email;
    public final String phoneNumber;
    public final String continueToUrl;
    public final boolean isWebSigninActionCode;
    public final String tenantId;
    public final boolean sameDeviceOperation;
    public final String userIdForASC;
    public final int initCodeType;
    public final String sessionId;

    public ActionCodeInfo(final String operation, final String email, final String phoneNumber,
                          final String continueToUrl, final boolean isWebSigninActionCode,
                          final String tenantId, final boolean sameDeviceOperation,
                          final String userIdForASC, final int initCodeType, final String sessionId) {
        this.operation = operation;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.continueToUrl = continueToUrl;
        this.isWebSigninActionCode = isWebSigninActionCode;
        this.tenantId = tenantId;
        this.sameDeviceOperation = sameDeviceOperation;
        this.userIdForASC = userIdForASC;
        this.initCodeType = initCodeType;
        this.sessionId = sessionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns where the header sits, and finishObjectHeader needs that
        // position to record the object's size once every field is written.
        final int pos = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null string is skipped, so a null field is simply absent from
        // the parcel.
        SafeParcelWriter.writeString(parcel, 1, operation, false);
        SafeParcelWriter.writeString(parcel, 2, email, false);
        SafeParcelWriter.writeString(parcel, 3, phoneNumber, false);
        SafeParcelWriter.writeString(parcel, 4, continueToUrl, false);
        // Primitives are always written, so the booleans and the int are present in every parcel.
        SafeParcelWriter.writeBoolean(parcel, 5, isWebSigninActionCode);
        SafeParcelWriter.writeString(parcel, 6, tenantId, false);
        SafeParcelWriter.writeBoolean(parcel, 7, sameDeviceOperation);
        SafeParcelWriter.writeString(parcel, 8, userIdForASC, false);
        SafeParcelWriter.writeInt(parcel, 9, initCodeType);
        // Field numbers must stay unique and unchanged, because renumbering moves values to
        // numbers that a reader maps to other fields.
        SafeParcelWriter.writeString(parcel, 10, sessionId, false);
        SafeParcelWriter.finishObjectHeader(parcel, pos);
    }
}
