package auth.user;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import t5.fk;

public final class LinkCallback implements d8.y_2 {

    public final FirebaseAuth auth;

    @Override
    public final void a(final Status status) {
        final int c = status.c0();
        // Only these three status codes call auth.n(); DeleteCallback checks the same three plus
        // 17091.
        if (c == 17011 || c == 17021 || c == 17005) {
            auth.n();
        }
    }

    @Override
    public final void b(fk response, FirebaseUserBase user) {
        FirebaseAuth.v(auth, user, response, true, true);
    }

    public LinkCallback(final FirebaseAuth auth) {
        this.auth = auth;
    }
}
