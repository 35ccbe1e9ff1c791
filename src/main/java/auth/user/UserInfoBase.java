/*
 * Implementers supply both strings; nothing here fixes their format or nullability.
 */
package auth.user;

/**
 * What every account or provider entry tells: its id and the provider that signs it in.
 */
public interface UserInfoBase {
    String getUid();

    String getProviderId();
}
