// Stand-in for Cloud Functions: the callable functions run in process against the other stand-ins.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()

        /** All regions share the one in-process server. */
        @JvmStatic
        fun getInstance(region: String = "us-central1") = instance
    }
}

/**
 * A call never reaches the network, and its task is already complete when call returns, while the
 * library sends an HTTPS request.
 */
class HttpsCallableReference internal constructor(private val name: String) {
    /** The server functions: deleteUserAccount deletes the signed-in account. */
    fun call(): Task<HttpsCallableResult> = when (name) {
        "deleteUserAccount" ->
            if (FirebaseAuth.getInstance().deleteCurrentUser()) Tasks.forResult(HttpsCallableResult(null))
            else Tasks.forException(FirebaseException("UNAUTHENTICATED: no signed-in user"))
        else -> Tasks.forException(FirebaseException("NOT_FOUND: no function $name"))
    }
}

class HttpsCallableResult internal constructor(val data: Any?)
