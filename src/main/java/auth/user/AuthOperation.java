package auth.user;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Declares no members; its whole contract comes from SafeParcelable.
 */
public interface AuthOperation extends SafeParcelable {

}
