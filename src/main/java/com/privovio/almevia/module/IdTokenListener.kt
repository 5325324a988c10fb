/*
 * Last step of the anonymous login chain. It resumes the shared continuation with the ID token
 * when the token task succeeds and yields a non-empty token. Otherwise it resumes the continuation
 * with an IllegalStateException.
 */
package com.privovio.almevia.module

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 監聽取得IdToken 成功或失敗
 */
class IdTokenListener(
    private val continuation: CancellableContinuation<String>
) : OnCompleteListener<GetTokenResult> {

    override fun onComplete(task: Task<GetTokenResult>) {
        // A failed task throws from getResult, so only read the token on success
        val idToken = if (task.isSuccessful) task.result.token.orEmpty() else ""
        // A successful task with a null token becomes an empty string through orEmpty, so it takes
        // the failure branch here.
        if (task.isSuccessful && idToken.isNotEmpty()) {
            continuation.resume(idToken)
        } else {
            continuation.resumeWithException(
                IllegalStateException("Get IdToken failed")
            )
        }
    }
}
