package auth.user;

/**
 * Declares no members of its own; everything comes from g5.a_2 and subclasses.
 */
public abstract class AuthCredentialBase extends g5.a_2 {
}
