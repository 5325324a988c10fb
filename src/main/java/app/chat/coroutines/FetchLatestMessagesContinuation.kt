// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.coroutines

import com.privovio.community.model.livestream.detail.chat.ChatProRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume state (result, label) for ChatProRepository.fetchLatestMessages between
 * suspension points.
 */
internal class FetchLatestMessagesContinuation(
    private val repository: ChatProRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption of the suspended function.
        this.label = this.label or Int.MIN_VALUE
        // Passes this object back, so the function can read label and result to pick up where it
        // stopped.
        return repository.fetchLatestMessages(0, 0, this)
    }
}
