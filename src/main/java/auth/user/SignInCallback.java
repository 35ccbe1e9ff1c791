package auth.user;

import com.google.firebase.auth.FirebaseAuth;

import t5.fk;

public class SignInCallback implements d8.c0_2 {

    public final FirebaseAuth auth;

    @Override
    public final void b(fk response, FirebaseUserBase user) {
        f5.r_2.j(response);
        f5.r_2.j(user);
        // The token response is stored on the user before auth.s receives both.
        user.setTokenResponse(response);
        auth.s(user, response, true);
    }

    public SignInCallback(final FirebaseAuth auth) {
        this.auth = auth;
    }
}
