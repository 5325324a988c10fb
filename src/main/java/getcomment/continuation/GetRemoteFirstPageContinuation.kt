/*
 * Continuation for the use case's getRemoteFirstPage suspend call: when resumed, invokeSuspend
 * ignores the result and calls that method again with 0 and itself; the suppression permits
 * extending the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package getcomment.continuation

import com.privovio.community.model.usecase.getcomment.GetCommentUseCaseImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetRemoteFirstPageContinuation(
    useCase: GetCommentUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    val useCase = useCase

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return useCase.getRemoteFirstPage(0,this)
    }
}
