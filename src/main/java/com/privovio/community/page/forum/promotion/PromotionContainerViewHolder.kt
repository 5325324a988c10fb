/*
 * Builds the forum page header: it shows or hides the announcement bar and a horizontal promotion
 * list according to the ForumPageSelect flags, loads a circular profile image and applies the
 * post-write colours and drawables from the style. Clicks go through a weak reference to
 * IForumPromotionView, so they do nothing once that view has been collected. The promotion
 * RecyclerView is wired once, on the first bind that shows promotions, and later binds only pass a
 * new list to the same adapter.
 */
package com.privovio.community.page.forum.promotion

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutForumPageHeaderContainerBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.style.forum.promotion.ForumPromotionStyle
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.promotion.ForumPageHeader
import java.lang.ref.WeakReference

/**
 * 管理推薦區 header ViewHolder
 */
internal class PromotionContainerViewHolder(
    private val binding: CommunityLayoutForumPageHeaderContainerBinding,
    private val style: ForumPromotionStyle,
    private val timeFormat: IFormatTime,
    private val requestManager: RequestManager,
    private val promotionView: WeakReference<IForumPromotionView>,
    private val forumPageSelect: ForumPageSelect
) : ForumBaseViewHolder(binding.root) {

    /**
     * Becomes true on the first bind that shows promotions and stays true, so the layout manager,
     * decoration and adapter are attached only once; adding the decoration again would stack its
     * offsets.
     */
    private var isInitialized: Boolean = false
    /**
     * Built lazily, so a header that never shows promotions never creates it; horizontal so cards
     * sit side by side.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(itemView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }
    private val promotionAdapter by lazy {
        ForumPromotionListAdapter(style.cardStyle, timeFormat, requestManager, promotionView)
    }
    private val itemDecoration by lazy {
        PromotionItemDecoration(itemView.context)
    }

    fun onBind(data: ForumPageHeader) {
        if (!forumPageSelect.isShowAnnouncement) {
            binding.communityPromotionHeaderAnnouncementConstrainLayout.hide()
        } else {
            binding.communityPromotionHeaderAnnouncementConstrainLayout.show()
            // The click passes this bind's announcement, and a null announcement is sent as an
            // empty string.
            binding.communityPromotionHeaderAnnouncementConstrainLayout.setOnClickListener { promotionView.get()?.clickAnnouncement(data.announcement.orEmpty()) }
            // A null, empty or whitespace-only announcement shows the placeholder string resource
            // instead.
            if (data.announcement != null && data.announcement.isNotBlank()) {
                binding.communityHeaderAnnouncementTextView.setText(data.announcement)
            } else {
                binding.communityHeaderAnnouncementTextView.setText(R.string.community_empty_text)
            }
        }

        if (!forumPageSelect.isShowPromotions) {
            binding.communityHeaderPromotionRecyclerView.hide()
        } else {
            binding.communityHeaderPromotionRecyclerView.show()
            if (!isInitialized) {
                isInitialized = true
                binding.communityHeaderPromotionRecyclerView.layoutManager = layoutManager
                binding.communityHeaderPromotionRecyclerView.addItemDecoration(itemDecoration)
                binding.communityHeaderPromotionRecyclerView.adapter = promotionAdapter
            }
            // Runs on every bind, including the first, so the list refreshes even when the
            // RecyclerView is already wired.
            promotionAdapter.submitList(data.promotions)
        }

        // A null or blank URL skips the load, so nothing new is drawn into the profile image view
        // on that bind.
        data.profileImageUrl?.let {
            if (it.isNotBlank()) {
                requestManager.load(it)
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.communityHeaderPostWriteProfileImageView)
            }
        }

        // 發文 View
        binding.communityHeaderPostWriteTextConstraintLayout.setOnClickListener { promotionView.get()?.clickNewPost() }
        // The style fields are colour resource IDs, resolved against the item view's context.
        binding.communityHeaderPostWriteConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(itemView.context, style.postWriteStyle.backgroundColor)
        )
        binding.communityHeaderPostWriteHintTextView.setTextColor(
            ContextCompat.getColor(itemView.context, style.postWriteStyle.hintTextColor)
        )
        binding.communityHeaderPostWriteTextConstraintLayout.setBackgroundResource(style.postWriteStyle.editSpaceBackground)
        binding.communityHeaderPostWriteHintImageView.setImageResource(style.postWriteStyle.postWriteIcon)
    }

    private companion object {
        const val DEFAULT_POSITION = 0
    }
}
