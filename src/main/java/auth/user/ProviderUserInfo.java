package auth.user;

import org.json.JSONObject;

/**
 * Subclasses must supply toJsonObject, the only member declared here.
 */
public abstract class ProviderUserInfo extends g5.a_2 {

    /**
     * Returns the JSONObject representation for this object.
     *
     * @return {@link JSONObject} representation.
     */
    public abstract JSONObject toJsonObject();
}
