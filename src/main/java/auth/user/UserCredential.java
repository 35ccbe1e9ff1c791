package auth.user;

/**
 * Declares no members; behaviour comes from g5.a_2 and subclasses.
 */
public abstract class UserCredential extends g5.a_2 {
}
