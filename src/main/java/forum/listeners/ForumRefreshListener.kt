/*
 * On refresh it reloads the newest articles and asks for all announcements again. As a player
 * event, it passes the holder's current playback suppression reason to each listener it is invoked
 * on.
 */
package forum.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import playback.PlaybackStateHolder

// Serves either as the forum's pull-to-refresh listener or as a player event dispatcher,
// depending on which constructor created it.
class ForumRefreshListener private constructor(val handler: Any) :
    SwipeRefreshLayout.OnRefreshListener, ListenerSet.Event<Player.EventListener> {
    /**
     * Each public constructor stores one kind of handler, and each callback casts it back:
     * onRefresh works only for the fragment form and invoke only for the holder form.
     */
    constructor(forum: ForumFragment) : this(forum as Any)
    constructor(stateHolder: PlaybackStateHolder) : this(stateHolder as Any)

    override fun onRefresh() {
        (handler as ForumFragment).viewModel.refreshLatestArticle()
        handler.viewModel.getAllAnnouncements(true)
    }

    override fun invoke(listener: Player.EventListener) {
        val stateHolder = handler as PlaybackStateHolder
        listener.onPlaybackSuppressionReasonChanged(stateHolder.playbackSuppressionReason)
    }
}
