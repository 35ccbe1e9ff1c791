package auth.user;

/**
 * A credential that stores the provider id in id, the verification id in secret and the
 * verification code in token; getProviderId returns the stored id instead of a fixed string.
 */
public final class PhoneCredential extends AuthCredentialBase {
    public final String token;

    public PhoneCredential(String providerId, String verificationId, String verificationCode) {
        super(providerId, verificationId);
        this.token = verificationCode;
    }

    @Override
    public String getProviderId() {
        return id;
    }
}
