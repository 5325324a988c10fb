/*
 * One Observer class serves two screens. The constructor's type code decides whether a change
 * carries a custom group list for the stock list fragment or an article list page event for the
 * forum fragment. For forum events, onChanged sets up the new post button, fills the adapter,
 * stops refresh indicators or launches an update coroutine on the fragment's lifecycle scope,
 * depending on the event subtype. Other subtypes are ignored.
 */
package app.customgroup.listeners

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.cunstomgroup.page.edit.EditCustomGroupStockListFragment
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import forum.listeners.ArticleListPageUpdater
import forum.listeners.NewPostClickAction
import kotlinx.coroutines.launch

class ForumChangeObserver private constructor(
    @JvmField val type: Int,
    @JvmField val target: Any
) : Observer<Any> {
    constructor(target: ForumFragment) : this(1, target)
    constructor(target: EditCustomGroupStockListFragment) : this(0, target)

    override fun onChanged(value: Any) {
        when (type) {
            // List<Nothing> fits any element type the fragment expects
            0 -> (target as EditCustomGroupStockListFragment).dealCustomGroupList(value as List<Nothing>?)
            else -> {
                val fragment = target as ForumFragment
                // The cast is unchecked, so a value that is not an ArticleListPageEvent throws
                // ClassCastException.
                when (val event = value as ArticleListPageEvent) {
                    is ArticleListPageEvent.CreateDefault -> {
                        val settingInfo = event.settingInfo
                        val newPostButton: View = fragment.binding.newPostButton
                        // && binds tighter than ||, so posting is allowed when the user can both
                        // read and post, or when the author's channel is the forum's own channel,
                        // whatever those flags say.
                        val canPost = settingInfo.canReadContent && settingInfo.userCanPost ||
                            settingInfo.author.channelId == settingInfo.forumChannelId
                        if (canPost) {
                            // The entry animation plays only when the button is about to be made
                            // visible.
                            fragment.binding.newPostButton.startAnimation(
                                AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.new_post_button_anim)
                            )
                        }
                        newPostButton.visibility = if (canPost) View.VISIBLE else View.GONE
                        // The button's movement is bound to the recycler view, and its click
                        // action receives this event's setting info.
                        fragment.binding.newPostButton.bindButtonMoveRangeAndClickAction(
                            fragment.binding.forumRecyclerView,
                            NewPostClickAction(fragment, settingInfo)
                        )
                        fragment.binding.newPostButton.setText(fragment.getString(R.string.forum_new_post))
                    }
                    is ArticleListPageEvent.RefreshedArticleListPage -> {
                        fragment.forumPostsAdapter.submitList(event.list)
                        // Stops the pull-to-refresh spinner once the new list has been submitted.
                        fragment.binding.articleSwipeRefreshLayout.isRefreshing = false
                    }
                    is ArticleListPageEvent.ArticleListPageError -> {
                        // On error both the overscroll loading state and the swipe spinner are
                        // cleared, so neither stays on.
                        fragment.binding.overScrollLayout.setLoading(false)
                        fragment.binding.articleSwipeRefreshLayout.isRefreshing = false
                    }
                    is ArticleListPageEvent.LoadPreviousArticleListPage -> {
                        // The update runs in a coroutine on the fragment's lifecycle scope, so it
                        // is cancelled when that scope ends.
                        fragment.lifecycleScope.launch { ArticleListPageUpdater(fragment, event).update() }
                    }
                    else -> Unit
                }
            }
        }
    }
}
