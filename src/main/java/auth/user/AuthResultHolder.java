/*
 * Wraps one token string, fixed at construction and returned unchanged by getToken.
 */
package auth.user;

/**
 * An access token issued for a user.
 */
public final class AuthResultHolder {
    private final String token;

    public AuthResultHolder(final String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
