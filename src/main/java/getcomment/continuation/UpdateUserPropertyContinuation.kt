/*
 * Continuation for the use case's updateUserPropertyInComment suspend call: when resumed,
 * invokeSuspend ignores the result and calls that method again with null and itself; the
 * suppression permits extending the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package getcomment.continuation

import com.privovio.community.model.usecase.getcomment.GetCommentUseCaseImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateUserPropertyContinuation(
    useCase:GetCommentUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion){

    val useCase = useCase

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return useCase.updateUserPropertyInComment(null,this)
    }
}
