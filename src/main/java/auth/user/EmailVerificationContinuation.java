/*
 * Chained after a task that yields an AuthResultHolder, it returns
 * FirebaseAuth.sendEmailVerificationInternal for that token, called on the FirebaseAuth of the
 * user's app.
 */
package auth.user;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;

public final class EmailVerificationContinuation implements Continuation {

    public final FirebaseUserBase user;

    @Override
    public final Object then(final Task appTask) {
        // The task result must be an AuthResultHolder, or this cast throws ClassCastException.
        final AuthResultHolder result = (AuthResultHolder) appTask.getResult();

        // getResult throws if the task failed, and a null token makes checkNotNull throw before
        // the send.
        final FirebaseAuth auth = FirebaseAuth.getInstance(user.getApiContext());

        // The first argument to sendEmailVerificationInternal is always null here.
        return auth.sendEmailVerificationInternal(null, Preconditions.checkNotNull(result.getToken()));
    }

    public EmailVerificationContinuation(final FirebaseUserBase user) {
        this.user = user;
    }
}
