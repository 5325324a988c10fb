/*
 * Holds the paused state of ForumPageManager.expandForAnnouncement. On resume it saves the result,
 * sets label's sign bit while keeping its low bits, and calls that method again with null
 * arguments and itself.
 */
package app.community.forum

import com.privovio.community.model.forum.ForumPageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ExpandAnnouncementContinuation(
        val `this$0`: ForumPageManager,
        completion: Continuation<*>
) : ContinuationImpl(completion as Continuation<Any?>) {

    var `information`: Any? = null
    var `order`: Any? = null
    var label: Int = 0
    var `result`: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return `this$0`.expandForAnnouncement(null, null, this)
    }
}
