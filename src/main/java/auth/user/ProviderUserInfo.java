package auth.user;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import org.json.JSONObject;

/**
 * Subclasses must supply toJsonObject, the only member declared here.
 */
public abstract class ProviderUserInfo extends AbstractSafeParcelable {

    /**
     * Returns the JSONObject representation for this object.
     *
     * @return {@link JSONObject} representation.
     */
    public abstract JSONObject toJsonObject();
}
