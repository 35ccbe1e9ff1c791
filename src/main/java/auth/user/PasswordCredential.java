package auth.user;

public class PasswordCredential extends AuthCredentialBase {

    /**
     * Email and password reach AuthCredentialBase unchanged, in that order.
     */
    public PasswordCredential(final String email, final String password) {
        super(email, password);
    }

}
