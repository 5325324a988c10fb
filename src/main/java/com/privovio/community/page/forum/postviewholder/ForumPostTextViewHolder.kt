/*
 * Binds a text-only forum post into a reusable list row. The header shows the author's avatar,
 * name, an optional ranking badge, a relative creation time and stock tags. The body text can
 * collapse to two lines behind a "read more" control. The footer has like, discuss and a third
 * action that either bookmarks or shares. onBind first resets each reused view to defaults, then
 * fills the views from the ForumPost, and finally calls setStyle to apply colours, icons and
 * highlight tints. User actions go to the IForumPostView through a weak reference, so a click does
 * nothing once that view is gone.
 */
package com.privovio.community.page.forum.postviewholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutForumPostFooterBinding
import com.privovio.community.databinding.CommunityLayoutForumPostTextBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost

import java.lang.ref.WeakReference

/**
 * contentWidth is the width used to count how many lines the post text needs. When
 * isNotNeedShowMore is true, long text is always shown in full. postView is only read through
 * get(), so every callback is skipped if the reference has been cleared.
 */
class ForumPostTextViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    internal val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime,
    private val isNotNeedShowMore: Boolean = false
) : ForumPostBaseViewHolder<ForumPost>(
    view,
    style,
    showUserRanking,
    stockTagPool,
    requestManager
) {

    /**
     * Both bindings wrap the same root view, so the text layout and the footer layout must both be
     * present in the inflated row.
     */
    private val textBinding = CommunityLayoutForumPostTextBinding.bind(view)
    private val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * Holders are recycled, so every listener and text this method may set is first cleared or
     * reset. Otherwise a row could keep the previous post's values or click actions when the new
     * post lacks them.
     */
    override fun onBind(data: ForumPost) {
        itemView.setOnClickListener {
            postView.get()?.clickDetail(data, itemView)
        }

        with(textBinding) {
            profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
            authorNameTextView.setText(R.string.community_default_author_name)
            authorRankingTextView.setText(R.string.community_default_author_ranking)
            postCreateTimeTextView.setText(R.string.community_empty_text)
            moreActionTouchView.setOnClickListener(null)
            // The ranking group stays hidden unless the author has a ranking and showUserRanking
            // allows it to be shown.
            rankingGroup.isVisible = false
        }
        with(data.header) {
            author.apply {
                textBinding.authorNameTextView.text = displayName

                requestManager.load(profileUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(textBinding.profileImageView)

                // this@apply is the author object, so the avatar click event carries the author
                // rather than the whole post.
                textBinding.profileImageView.setOnClickListener {
                    CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, this@apply)
                }
                // When ranking is null this block is skipped, and the reset above leaves the
                // ranking group hidden.
                ranking?.let {
                    val showRanking = showUserRanking.isShowRanking(it)
                    textBinding.rankingGroup.isVisible = showRanking

                    if (showRanking) {
                        textBinding.authorRankingTextView.setText(it.displayName)
                        val drawable = ResourcesCompat.getDrawable(
                            itemView.context.resources,
                            it.iconDrawable,
                            null
                        )
                        // Only a VectorDrawable is tinted and placed in the icon view; for any
                        // other drawable type the icon view is not updated here.
                        val vectorDrawable: VectorDrawable? = drawable as? VectorDrawable
                        if (vectorDrawable != null) {
                            vectorDrawable.setTint(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.community_forum_post_header_author_ranking_textColor
                                )
                            )
                            textBinding.authorRankingIconImageView.setImageDrawable(vectorDrawable)
                        }
                    }
                }
            }
            // The time text is a difference between nowCal and the post's createTime, formatted by
            // the injected IFormatTime.
            textBinding.postCreateTimeTextView.text =
                timeFormat.getDiffTimeText(nowCal, data.createTime, null)
            // Visibility depends only on null: an empty stockTags list still shows the container.
            textBinding.stockTagContainerRecyclerView.isVisible = stockTags != null
            stockTags?.let {
                setStockTags(it, textBinding.stockTagContainerRecyclerView)
            }
            // The more-action menu receives showBookmarkOption, the same flag that decides which
            // footer icon is shown and what the third option does.
            textBinding.moreActionTouchView.setOnClickListener {
                postView.get()?.clickMoreAction(data, style.footerStyle.showBookmarkOption)
            }
        }

        data.message.apply {
            // A null message shows empty text with no "read more", and skips measuring entirely.
            when (text) {
                null -> {
                    textBinding.contentTextView.setText(R.string.community_empty_text)
                    textBinding.readMoreTextView.hide()
                    textBinding.readMoreTextView.setOnClickListener(null)
                }
                else -> {
                    setHyperlinkTextView(textBinding.contentTextView, text)
                    // maxLines goes back to unlimited first, because a recycled view may still be
                    // capped at two lines from an earlier collapsed post.
                    textBinding.contentTextView.maxLines = Int.MAX_VALUE
                    // hasExpanded means the user already chose to read more, so the full text
                    // stays shown without measuring.
                    if (hasExpanded) {
                        textBinding.readMoreTextView.setOnClickListener(null)
                        textBinding.readMoreTextView.hide()
                    } else {
                        // The line count is taken for contentWidth. For example, text that wraps
                        // to 3 lines is capped at 2 with "read more" shown, while text of 2 lines
                        // or fewer is shown whole.
                        val lineCount = measureTextViewLineCount(textBinding.contentTextView,
                            contentWidth
                        )
                        when {
                            // isNotNeedShowMore overrides the measurement, so even long text is
                            // never collapsed.
                            lineCount <= 2 || isNotNeedShowMore -> {
                                textBinding.readMoreTextView.setOnClickListener(null)
                                textBinding.readMoreTextView.hide()
                            }
                            else -> {
                                // Collapse long content to two lines and offer "read more"
                                textBinding.contentTextView.maxLines = 2
                                textBinding.readMoreTextView.setOnClickListener {
                                    postView.get()?.clickExpand(data)
                                }
                                textBinding.readMoreTextView.show()
                            }
                        }
                    }
                }
            }
        }

        // Counts are reset to zero and listeners are cleared before the real values are applied;
        // checkFooterCount turns each raw count into display text.
        footerBinding.apply {
            likeCountTextView.setText(R.string.community_zero_text)
            replyCountTextView.setText(R.string.community_zero_text)

            likeButton.setOnClickListener(null)
            discussButton.setOnClickListener(null)
            thirdOptionButton.setOnClickListener(null)

            likeCountTextView.text = checkFooterCount(data.footer.likeCount)
            replyCountTextView.text = checkFooterCount(data.footer.replyCount)
        }
        // The like listener is attached only when the post is not already highlighted. An
        // already-liked post keeps the null listener set above, so tapping like does nothing.
        if (!data.footer.likeIsHighlight) {
            footerBinding.likeButton.setOnClickListener {
                postView.get()?.likePost(data)
            }
        }
        footerBinding.discussButton.setOnClickListener {
            postView.get()?.clickToDiscuss(data, itemView)
        }
        footerBinding.thirdOptionButton.setOnClickListener {
            // The third option bookmarks the post, or shares it when bookmarking is not offered.
            if (style.footerStyle.showBookmarkOption) postView.get()?.clickBookmark(data)
            else postView.get()?.sharePost(data)
        }
        // setStyle runs last, so its colours and icons override anything the binding steps left on
        // the views.
        setStyle(data)
    }

    /**
     * Styling runs on every bind because the like and reply tints and the bookmark icon depend on
     * per-post footer flags, not only on the shared style.
     */
    override fun setStyle(data: ForumPost) {
        with(style) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    backgroundColor
                )
            )

            textBinding.authorNameTextView.setTextColor(
                ContextCompat.getColor(itemView.context, headerStyle.nameTextColor)
            )
            // This tint list applies to whatever drawable the ranking icon currently holds, so it
            // sits on top of the tint set during binding.
            textBinding.authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, headerStyle.rankingIconTintColor)
            )
            textBinding.authorRankingTextView.setTextColor(
                ContextCompat.getColor(itemView.context, headerStyle.rankingTextColor)
            )
            textBinding.postCreateTimeTextView.setTextColor(
                ContextCompat.getColor(itemView.context, headerStyle.timeTextColor)
            )
            textBinding.moreActionImageView.setImageResource(headerStyle.moreActionIcon)
            textBinding.moreActionImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, headerStyle.moreActionIconTintColor)
            )

            textBinding.contentTextView.setTextColor(
                ContextCompat.getColor(itemView.context, contentStyle.contentTextColor)
            )
            textBinding.readMoreTextView.setText(contentStyle.readMoreText)
            textBinding.readMoreTextView.setTextColor(
                ContextCompat.getColor(itemView.context, contentStyle.readMoreTextColor)
            )

            footerBinding.likeIconImageView.setImageResource(footerStyle.likeIcon)
            // A highlighted like uses the active colour on both the icon and its count; otherwise
            // both get the non-active colour.
            if (data.footer.likeIsHighlight) {
                setFooterIconTextTint(
                    footerStyle.likeActiveColor,
                    footerBinding.likeIconImageView,
                    footerBinding.likeCountTextView
                )
            } else {
                setFooterIconTextTint(
                    footerStyle.likeNonActiveColor,
                    footerBinding.likeIconImageView,
                    footerBinding.likeCountTextView
                )
            }

            footerBinding.replyIconImageView.setImageResource(footerStyle.discussIcon)
            // The reply icon and count follow the same rule as the like pair, using
            // replyIsHighlight and the discuss colours.
            if (data.footer.replyIsHighlight) {
                setFooterIconTextTint(
                    footerStyle.discussActiveColor,
                    footerBinding.replyIconImageView,
                    footerBinding.replyCountTextView
                )
            } else {
                setFooterIconTextTint(
                    footerStyle.discussNonActiveColor,
                    footerBinding.replyIconImageView,
                    footerBinding.replyCountTextView
                )
            }

            footerBinding.shareImageView.setImageResource(footerStyle.shareIcon)
            footerBinding.shareImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, footerStyle.shareIconTintColor)
            )

            // The bookmark icon shows this post's saved state, but it is only visible when
            // bookmarking is offered.
            if (data.footer.isBookmark) {
                footerBinding.bookmarkImageView.setImageResource(footerStyle.bookmarkIcon)
            } else {
                footerBinding.bookmarkImageView.setImageResource(footerStyle.nonBookmarkIcon)
            }

            // Exactly one of bookmark and share is visible, which matches the third option's
            // click, bookmarking or sharing on the same flag.
            footerBinding.bookmarkImageView.isVisible = footerStyle.showBookmarkOption
            footerBinding.shareImageView.isVisible = !footerStyle.showBookmarkOption
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
