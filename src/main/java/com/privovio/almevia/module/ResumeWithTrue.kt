/*
 * A callable action that resumes a suspended Boolean continuation with true; it works once per
 * continuation.
 */
package com.privovio.almevia.module

import kotlinx.coroutines.CancellableContinuation

internal class ResumeWithTrue(
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        continuation.resumeWith(Result.success(true))
    }

}
