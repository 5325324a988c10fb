/*
 * Routes change notifications to one of two screens: each secondary constructor fixes kind to 0
 * for SelnoVanFragment or 1 for ForumFragment, so the casts in onChanged match how the observer
 * was built. Kind 0 passes the new value as a list to the recycler adapter. Kind 1 closes a
 * progress dialog and, for a non-null value only, logs an impeach-post event and shows a success
 * toast.
 */
package selnovan.ui

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanFragment
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanSettingAdapter
import com.privovio.community.R
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.page.forum.ForumFragment

// Observer shared by several screens; kind selects which target is handled.
class ChangedObserver private constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {
    constructor(target: SelnoVanFragment) : this(0, target)
    constructor(target: ForumFragment) : this(1, target)

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val selnoVanFragment = target as SelnoVanFragment
                (selnoVanFragment.binding.selnoVanMainRecyclerView.adapter as? SelnoVanSettingAdapter)?.submitList(
                    it as List<Nothing>?
                )
            }
            1 -> {
                val forumFragment = target as ForumFragment
                // The dialog is dismissed for every value, null included; only a non-null value
                // counts as success below.
                forumFragment.dismissProgressDialog()
                it?.let {
                    CommunityLogger.logEvent(
                        CommunityEvent.Forum.ImpeachPost(
                            AccessType.getType(forumFragment.sharedPreferences.isProUser),
                            PageFrom.FORUM
                        )
                    )
                    forumFragment.toast(R.string.community_impeach_post_success)
                }
            }
        }
    }
}
