/*
 * Wraps one target, either a ForumFragment or an analytics EventTime, and serves as a
 * swipe-refresh listener or a listener-set event depending on which. invoke forwards a
 * DRM-session-released callback with the stored EventTime; onRefresh drives the fragment's view
 * model.
 */
package f6

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.community.page.forum.ForumFragment
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet

class ForumListenerAdapter : ListenerSet.Event<Any?>, SwipeRefreshLayout.OnRefreshListener {

    private val target: Any

    constructor(fragment: ForumFragment) {
        this.target = fragment
    }

    constructor(eventTime: AnalyticsListener.EventTime) {
        this.target = eventTime
    }

    /**
     * Works only for instances built with an EventTime; a fragment target fails this cast.
     */
    override fun invoke(listener: Any?) {
        (target as AnalyticsListener.EventTime).let { (listener as AnalyticsListener).onDrmSessionReleased(it) }
    }

    /**
     * Reloads the latest forum page, and the announcements when the style shows them.
     */
    override fun onRefresh() {
        (target as ForumFragment).apply {
            forumViewModel.fetchLatestForumPage()
            if (forumStyle.isShowAnnounce) {
                forumViewModel.fetchAnnouncement()
            }
        }
    }
}
