package auth.user;

/**
 * Declares no members; its whole contract comes from g5.d_2.
 */
public interface AuthOperation extends g5.d_2 {

}
