@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.article

import com.privovio.android_linenrufuture.module.usecase.ArticlesUseCaseImpl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes ArticlesUseCaseImpl.distributeArticlesByTag after it suspended.
class DistributeArticlesContinuation(
    val useCase: ArticlesUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Re-enters distributeArticlesByTag with this continuation, so it continues from where it
        // suspended.
        return useCase.distributeArticlesByTag(null, this)
    }
}
