package auth.user;

public class PasswordCredential extends CredentialBase {

    /**
     * Email and password reach CredentialBase unchanged, in that order.
     */
    public PasswordCredential(final String email, final String password) {
        super(email, password);
    }

}
