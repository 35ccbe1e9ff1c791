package auth.user;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import t5.fk;

public final class DeleteCallback implements d8.y_2 {

    public final FirebaseAuth auth;

    @Override
    public final void a(final Status status) {
        final int statusCode = status.c0();
        // 17091 is accepted here on top of LinkCallback's three codes; any other code does
        // nothing.
        if (statusCode == 17011
                || statusCode == 17021
                || statusCode == 17005
                || statusCode == 17091) {
            auth.n();
        }
    }

    @Override
    public final void b(fk response, FirebaseUserBase user) {
        f5.r_2.j(response);
        f5.r_2.j(user);
        // The user holds the response before FirebaseAuth.v is called with both.
        user.setTokenResponse(response);
        FirebaseAuth.v(auth, user, response, true, true);
    }

    public DeleteCallback(final FirebaseAuth auth) {
        this.auth = auth;
    }
}
