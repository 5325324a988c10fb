/*
 * Binds a text-only forum post into a recycled list row. The row has a header (avatar, name,
 * optional ranking badge, relative time, stock tags and a more-action control), a body text that
 * collapses to two lines with a read-more control, and a footer with like and reply counts and
 * their buttons. onBind first resets views and listeners to defaults, then fills them from the
 * ForumPost, and ends by calling setStyle. setStyle applies colors, icons and tints from the
 * ForumPostCardStyle and picks highlight colors from the post's footer flags. Click handlers go to
 * an IForumPostView held through a WeakReference, so once that view is gone the taps do nothing.
 */
package com.privovio.community.page.forum.forumbaseviewholder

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
import com.privovio.community.page.forum.postviewholder.ForumPostBaseViewHolder
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.PostMessage



import java.lang.ref.WeakReference

/**
 * base text type viewHolder.
 *
 * @property postView post view.
 * @property timeFormat time format.
 */
open class ForumTextBaseViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime
) : ForumPostBaseViewHolder<ForumPost>(
    view = view,
    style = style,
    showUserRanking = showUserRanking,
    stockTagPool = stockTagPool,
    requestManager = requestManager
) {

    /**
     * Both bindings are made from the same item view, so the text layout and the footer layout are
     * looked up inside one row.
     */
    private val textBinding = CommunityLayoutForumPostTextBinding.bind(view)
    private val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)

    override fun onBind(data: ForumPost) {
        //main default listener.
        itemView.setOnClickListener { postView.get()?.clickDetail(data, itemView) }

        //set default
        textBinding.run {
            // A recycled holder still shows the previous post's image, texts, badge visibility and
            // listener, so each one is reset before the new data is applied.
            profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
            authorNameTextView.setText(R.string.community_default_author_name)
            authorRankingTextView.setText(R.string.community_default_author_ranking)
            rankingGroup.visibility = View.GONE
            postCreateTimeTextView.setText(R.string.community_empty_text)
            moreActionTouchView.setOnClickListener(null)
        }

        //set header
        val author: Author = data.header.author
        textBinding.apply {
            authorNameTextView.text = author
                .displayName
            // Glide loads the author's profile URL, cropped to a circle, into the avatar view.
            requestManager.load(author.profileUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImageView)

            // The avatar click sends the author to CommunityOutEventManager rather than to the
            // post view callback.
            profileImageView.setOnClickListener {
                CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, author)
            }

            // With no ranking, this block is skipped and the ranking group stays GONE from the
            // reset above; otherwise showUserRanking decides whether the badge is shown.
            author.ranking?.apply {
                val isShowRanking = showUserRanking.isShowRanking(userRanking = this)
                rankingGroup.visibility = if (isShowRanking) View.VISIBLE else View.GONE
                if (isShowRanking) {
                    authorRankingTextView.setText(displayName)

                    (ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        iconDrawable,
                        null
                    ) as? VectorDrawable)?.let { drawable ->
                        drawable.setTint(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.community_forum_post_header_author_ranking_textColor
                            )
                        )
                        // The icon is tinted and set only when the resource resolves to a
                        // VectorDrawable; any other drawable type leaves the icon view unchanged.
                        authorRankingIconImageView.setImageDrawable(drawable)
                    }
                }
            }

            // The relative time text is computed between nowCal and the post's createTime.
            postCreateTimeTextView.text = timeFormat
                .getDiffTimeText(nowCal, data.createTime, null)

            // Visibility depends only on nullness, so a non-null but empty tag list still leaves
            // the tag row visible.
            stockTagContainerRecyclerView.isVisible = data.header.stockTags != null
            data.header.stockTags?.let { stockTags ->
                setStockTags(
                    stockTags = stockTags,
                    recyclerView = textBinding.stockTagContainerRecyclerView
                )
            }
            // The more-action callback receives the post together with the style's bookmark flag,
            // the same flag that decides between bookmark and share in the footer.
            moreActionTouchView.setOnClickListener {
                postView.get()?.clickMoreAction(data, style.footerStyle.showBookmarkOption)
            }
        }

        val message: PostMessage = data.message
        val contentTextView = textBinding.contentTextView
        // A post without text shows the empty-text string, and read-more is hidden and cleared so
        // a listener from a previous post cannot fire.
        if (message.text == null) {
            contentTextView.setText(R.string.community_empty_text)
            textBinding.readMoreTextView.hide()
            textBinding.readMoreTextView.setOnClickListener(null)
        } else {
            val text = message.text!!
            setHyperlinkTextView(
                textView = contentTextView,
                textContent = text
            )
            // The line cap is lifted before any measuring, so a two-line cap left by a previous
            // post is not carried into this one, and expanded posts show in full.
            contentTextView.maxLines = Int.MAX_VALUE
            // An already expanded post keeps its full text, and read-more is hidden.
            if (!message.hasExpanded) {
                val lineCount = measureTextViewLineCount(
                    textView = contentTextView,
                    contentWidth = contentWidth
                )
                //default display two lines.
                if (lineCount > 2) {
                    // For example, text that measures 5 lines at contentWidth is cut to 2 lines
                    // and read-more appears, while text of exactly 2 lines is shown whole without
                    // the control.
                    contentTextView.maxLines = 2
                    // Expanding is handed to the post view with the post; this holder does not
                    // change hasExpanded itself.
                    textBinding.readMoreTextView.setOnClickListener { postView.get()?.clickExpand(data) }
                    textBinding.readMoreTextView.show()
                } else {
                    textBinding.readMoreTextView.setOnClickListener(null)
                    textBinding.readMoreTextView.hide()
                }
            } else {
                textBinding.readMoreTextView.setOnClickListener(null)
                textBinding.readMoreTextView.hide()
            }
        }

        //set footer
        footerBinding.apply {
            // Counts are reset to zero and the button listeners are cleared before the real values
            // are bound.
            likeCountTextView.setText(R.string.community_zero_text)
            replyCountTextView.setText(R.string.community_zero_text)
            likeButton.setOnClickListener(null)
            discussButton.setOnClickListener(null)
            thirdOptionButton.setOnClickListener(null)

            likeCountTextView.text = checkFooterCount(data.footer.likeCount)
            replyCountTextView.text = checkFooterCount(data.footer.replyCount)
            // The like listener is attached only while the like is not highlighted, so tapping
            // like on an already liked post does nothing.
            if (data.footer.likeIsHighlight.not()) {
                likeButton.setOnClickListener { postView.get()?.likePost(data) }
            }
            discussButton.setOnClickListener { postView.get()?.clickToDiscuss(data, itemView) }
            thirdOptionButton.setOnClickListener {
                // The third option bookmarks the post, or shares it when bookmarking is not
                // offered.
                if (style.footerStyle.showBookmarkOption) postView.get()?.clickBookmark(data)
                else postView.get()?.sharePost(data)
            }
        }
        // Styling runs last so colors and icons reflect this post's highlight and bookmark flags.
        setStyle(data)
    }

    /**
     * Every color comes from a resource id in the style, resolved through ContextCompat against
     * the item's context; the like and reply tints switch between active and non-active colors by
     * the footer flags.
     */
    override fun setStyle(data: ForumPost) {
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                style.backgroundColor
            )
        )
        textBinding.authorNameTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.nameTextColor
            )
        )
        // The tint list on the ranking icon view is applied here, after onBind has already tinted
        // the ranking drawable.
        textBinding.authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.rankingIconTintColor
            )
        )
        textBinding.authorRankingTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.rankingTextColor
            )
        )
        textBinding.postCreateTimeTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.timeTextColor
            )
        )
        // The more-action icon and its tint both come from the header style.
        textBinding.moreActionImageView.setImageResource(
            style.headerStyle.moreActionIcon
        )
        textBinding.moreActionImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.moreActionIconTintColor
            )
        )

        textBinding.contentTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.contentStyle.contentTextColor
            )
        )
        // The read-more label and its color come from the content style, not from a fixed string.
        textBinding.readMoreTextView.setText(style.contentStyle.readMoreText)
        textBinding.readMoreTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.contentStyle.readMoreTextColor
            )
        )

        footerBinding.likeIconImageView.setImageResource(style.footerStyle.likeIcon)
        // A highlighted like uses the active color for both the icon and the count text; otherwise
        // the non-active color is used.
        if (data.footer.likeIsHighlight) {
            setFooterIconTextTint(
                color = style.footerStyle.likeActiveColor,
                imageView = footerBinding.likeIconImageView,
                textView = footerBinding.likeCountTextView
            )
        } else {
            setFooterIconTextTint(
                color = style.footerStyle.likeNonActiveColor,
                imageView = footerBinding.likeIconImageView,
                textView = footerBinding.likeCountTextView
            )
        }

        footerBinding.replyIconImageView.setImageResource(style.footerStyle.discussIcon)
        // The reply icon and count follow the same rule using replyIsHighlight and the discuss
        // colors.
        if (data.footer.replyIsHighlight) {
            setFooterIconTextTint(
                color = style.footerStyle.discussActiveColor,
                imageView = footerBinding.replyIconImageView,
                textView = footerBinding.replyCountTextView
            )
        } else {
            setFooterIconTextTint(
                color = style.footerStyle.discussNonActiveColor,
                imageView = footerBinding.replyIconImageView,
                textView = footerBinding.replyCountTextView
            )
        }

        footerBinding.shareImageView.setImageResource(
            style.footerStyle.shareIcon
        )
        footerBinding.shareImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                style.footerStyle.shareIconTintColor
            )
        )
        // The bookmark icon is filled or empty according to isBookmark, and it is shown only when
        // the style offers bookmarking.
        footerBinding.bookmarkImageView.run {
            if (data.footer.isBookmark) {
                setImageResource(style.footerStyle.bookmarkIcon)
            } else {
                setImageResource(style.footerStyle.nonBookmarkIcon)
            }
            isVisible = style.footerStyle.showBookmarkOption
        }

        // The share icon is shown exactly when the bookmark icon is hidden. This matches the third
        // option button, which bookmarks or shares on the same flag.
        footerBinding.shareImageView.isVisible = !style.footerStyle.showBookmarkOption

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
