/*
 * Announcement form of the text-only post card, built on ForumTextBaseViewHolder, which does the
 * rendering. The style, ranking, pool, request manager, width, post view and formatter are all
 * passed straight through to the base. After the base binding runs, the "more" touch area is wired
 * to the announcement view. That view is held through a weak reference, so the holder does not
 * keep it alive.
 */
package com.privovio.community.page.forum.announcementviewholder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutForumPostTextBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumAnnouncementView
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.page.forum.forumbaseviewholder.ForumTextBaseViewHolder
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost
import java.lang.ref.WeakReference

class ForumTextAnnouncementViewHolder(
    private val binding: CommunityLayoutForumPostTextBinding,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    contentWidth: Int,
    postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime,
    private val announceView : WeakReference<IForumAnnouncementView>
) : ForumTextBaseViewHolder(
    binding.root,
    style,
    showUserRanking,
    stockTagPool,
    requestManager,
    contentWidth,
    postView,
    timeFormat
) {
    /**
     * The listener is set after super.onBind so it takes effect last. It captures this bind's
     * post, along with the bookmark flag from the footer style. If the weak reference has been
     * cleared, the tap is ignored.
     */
    override fun onBind(data: ForumPost) {
        super.onBind(data)
        binding.moreActionTouchView.setOnClickListener { announceView.get()?.clickAnnouncementMoreAction(data, style.footerStyle.showBookmarkOption) }
    }

    companion object{
        /**
         * Holds the same value as viewType in the image and video announcement holders.
         */
        const val viewType = 0
    }
}
