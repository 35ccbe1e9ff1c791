package auth.user;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Declares no members; behaviour comes from AbstractSafeParcelable and subclasses.
 */
public abstract class UserCredential extends AbstractSafeParcelable {
}
