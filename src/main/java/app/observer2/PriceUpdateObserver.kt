/*
 * Feeds LiveData updates to one of three screens, chosen by the constructor used: an index price
 * header, a forum user ranking refresh, or error handling for a writing screen. Target and value
 * are cast to the branch's types, so a mismatched value throws, while the nullable branches ignore
 * null.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.writing.WritingFragment
import com.privovio.community.variable.Community
import com.orhanobut.logger.Logger

class PriceUpdateObserver private constructor(
    private val branch: Int, private val target: Any) : Observer<Any?> {

    constructor(target: MainIndexAndFutureFragment) : this(0, target)

    constructor(target: ForumFragment) : this(1, target)

    constructor(target: WritingFragment) : this(2, target)

    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> with(target as MainIndexAndFutureFragment) {
                val event = value as RealtimeIndexPrice
                // Same update as the future price header, but on the index view with a
                // RealtimeIndexPrice.
                with(binding.indexTopRealtimePriceView) {
                    title = event.title
                    setRealtimeValue(event.closePrice, event.changePrice)
                }
            }
            1 -> with(target as ForumFragment) {
                val event = value as Community?
                event?.let {
                    forumViewModel.refreshUserRanking(it)
                }
            }
            2 -> with(target as WritingFragment) {
                val event = value as Throwable?
                event?.let {
                    // The dialog call and the log both run only for a non-null Throwable.
                    deleteWritingDialog()
                    Logger.d("error: $it")
                }
            }
        }
    }
}
