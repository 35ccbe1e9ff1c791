package auth.user;

import com.google.firebase.auth.FirebaseAuth;

public final class UserReloadContinuation implements h6.c_2 {

    public final FirebaseUserBase user;

    @Override
    public final Object a(final h6.l_2 appTask) {
        // The task result must be an AuthResultHolder, or this cast throws ClassCastException.
        final AuthResultHolder result = (AuthResultHolder) appTask.p();

        final FirebaseAuth auth = FirebaseAuth.getInstance(user.getApiContext());

        // The first argument to B is always null here.
        return auth.B(null, f5.r_2.j(result.c()));
    }

    public UserReloadContinuation(final FirebaseUserBase user) {
        this.user = user;
    }
}
