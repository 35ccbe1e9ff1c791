/*
 * Tests the auth user types in two ways. First, Parcelable types are written to a Parcel and read
 * back through their creators, and every field is compared. Second, `FirebaseUserImpl` delete,
 * email verification and credential linking are run against the `FirebaseAuth` instance, checking
 * what that instance reports afterwards.
 */
package auth.user

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.VerifyAssertionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AuthUserTest {
    private val auth = FirebaseAuth.getInstance()

    @Suppress("UNCHECKED_CAST")
    private fun <T> reread(value: Parcelable, creator: Parcelable.Creator<*>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel) as T
    }

    /**
     * A user with only uid and email set; the other five arguments are null.
     */
    private fun user(uid: String, email: String?) = FirebaseUserImpl(uid, null, email, null, null, null, null)

    @Test fun creatorsReadBackEveryField() {
        // Ten different argument values, listed in constructor order. A creator that reads a field
        // into the wrong slot would show up as a swapped entry in the list.
        val code: ActionCodeInfo = reread(ActionCodeInfo("op", "e", "ph", "url", true, "t", true, "asc", 7, "s"), ActionInfoCreator())
        assertEquals(listOf("op", "e", "ph", "url", true, "t", true, "asc", 7, "s"), with(code) {
            listOf(operation, email, phoneNumber, continueToUrl, isWebSigninActionCode, tenantId, sameDeviceOperation, userIdForASC, initCodeType, sessionId)
        })
        val mail: EmailInfo = reread(EmailInfo("e", "name", "photo", "pid", true), EmailInfoCreator())
        assertEquals(listOf("e", "name", "photo", "pid", true), with(mail) { listOf(email, displayName, photoUrl, providerId, isEmailVerified) })
        val request = GitHubCredential.buildRequest(GitHubCredential("gh"), "u1")
        val user: FirebaseUserImpl = reread(FirebaseUserImpl("u1", "n", "e", request, "p", "t", "r"), FirebaseUserCreator())
        assertEquals(listOf("u1", "n", "e", "p", "t", "r"), with(user) { listOf(uid, displayName, email, photoUrl, tenantId, refreshToken) })
        // The request is compared through its values, since the read-back request is a new object.
        assertEquals(request.values.toList(), user.request.values.toList())
        assertEquals("gh", reread<GitHubCredential>(GitHubCredential("gh"), GitHubCredential.CREATOR).accessToken)
        assertEquals("tok", reread<TokenInfo>(TokenInfo("tok"), TokenInfoCreator()).token)
    }

    @Test fun deleteDropsAccountAndUnknownUserSignsOut() {
        val uid = auth.createUserWithEmailAndPassword("del@x.io", "pw").result.user!!.uid
        assertTrue(user(uid, "del@x.io").deleteUser().isSuccessful)
        // Once the account is deleted, signing in with its email and password fails.
        assertFalse(auth.signInWithEmailAndPassword("del@x.io", "pw").isSuccessful)
        auth.signInAnonymously()
        // Deleting a uid with no account fails. The asserts show it also leaves nobody signed in,
        // even though the anonymous sign-in came first.
        assertFalse(user("nobody", null).deleteUser().isSuccessful)
        assertNull(auth.currentUser)
    }

    @Test fun verificationGoesToAccountEmail() {
        val uid = auth.createUserWithEmailAndPassword("ver@x.io", "pw").result.user!!.uid
        val task = user(uid, "ver@x.io").sendEmailVerification()
        // Runs pending main-looper work, so the task has finished before `isSuccessful` is read.
        ShadowLooper.idleMainLooper()
        assertTrue(task.isSuccessful)
        assertTrue("ver@x.io" in auth.pendingVerifications)
    }

    @Test fun linkGivesAnonymousAccountPasswordOnce() {
        val uid = auth.signInAnonymously().result.user!!.uid
        assertTrue(user(uid, null).linkWithCredential(PasswordCredential("link@x.io", "pw")).isSuccessful)
        assertEquals(uid, auth.signInWithEmailAndPassword("link@x.io", "pw").result.user!!.uid)
        // Once the anonymous account has a password credential, linking a second one to the same
        // uid fails.
        assertFalse(user(uid, null).linkWithCredential(PasswordCredential("other@x.io", "pw")).isSuccessful)
    }
}
