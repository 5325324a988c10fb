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

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption of the suspended function.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters distributeArticlesByTag with this continuation, so it reads label and result
        // and continues from where it suspended.
        return useCase.distributeArticlesByTag(null, this)
    }
}
