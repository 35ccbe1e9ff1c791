// Stand-in for Firebase Auth internals: token response, provider sign-in request, sign-in callbacks.
package com.google.firebase.auth.internal

import android.os.Parcel
import android.os.Parcelable
import auth.user.FirebaseUserBase
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/** An access token the stand-in issued for an account. */
class TokenResponse(val accessToken: String)

/** A sign-in with a provider's token; its nine strings are parcel fields 1 to 9. */
class VerifyAssertionRequest(vararg val values: String?) : AbstractSafeParcelable() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val pos = SafeParcelWriter.beginObjectHeader(parcel)
        values.forEachIndexed { i, v -> v?.let { SafeParcelWriter.writeString(parcel, i + 1, it, false) } }
        SafeParcelWriter.finishObjectHeader(parcel, pos)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyAssertionRequest> {
            override fun createFromParcel(parcel: Parcel): VerifyAssertionRequest {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                val values = arrayOfNulls<String>(9)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (val id = SafeParcelReader.getFieldId(header)) {
                        in 1..9 -> values[id - 1] = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return VerifyAssertionRequest(*values)
            }

            override fun newArray(size: Int) = arrayOfNulls<VerifyAssertionRequest>(size)
        }
    }
}

/** Told when a call gives [user] a new token. */
interface SignInSuccessCallback {
    fun onSuccess(response: TokenResponse, user: FirebaseUserBase)
}

/** Also told the status of a call that failed. */
interface SignInFailureCallback : SignInSuccessCallback {
    fun onFailure(status: Status)
}
