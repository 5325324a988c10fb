/*
 * Continues anonymous sign-in once the sign-in task finishes. On success with a current user, it
 * requests that user's ID token without forcing a refresh, so a cached token may come back. It
 * then passes the same continuation on to IdTokenListener, which resumes it. Otherwise it fails
 * the continuation.
 */
package com.privovio.almevia.module

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * 匿名登入回應
 */
class AnonymousSignInListener(
    private val auth: FirebaseAuth,
    private val continuation: CancellableContinuation<String>
) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        // The user is read from auth rather than from the task result, so a successful task with
        // no current user still counts as a failure.
        val firebaseUser: FirebaseUser? = auth.currentUser
        if (task.isSuccessful && firebaseUser != null) {
            firebaseUser.getIdToken(false)
                .addOnCompleteListener(IdTokenListener(continuation))
        } else {
            continuation.resumeWithException(
                IllegalStateException("Anonymous Login failed")
            )
        }
    }
}
