package auth.user;

import java.util.List;

/**
 * Holds a list of {@link ProviderUserInfo} entries.
 */
public abstract class UserMetadata {

    /**
     * Abstract; each subclass supplies the list, nothing is stored here.
     */
    public abstract List<ProviderUserInfo> getProviders();
}
