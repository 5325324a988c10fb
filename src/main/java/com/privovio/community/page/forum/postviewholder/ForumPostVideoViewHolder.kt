/*
 * Binds one forum post that carries a video into a recycled list item, filling the header, the
 * video area, the collapsible text and the footer, then calling setStyle to apply colours and
 * icons from ForumPostCardStyle. The player view is attached and detached from outside through
 * bindPlayer and unBindPlayerAndReset. onBind reads the same container's child count to decide
 * whether the thumbnail shows, so a holder that is still hosting a player keeps its thumbnail
 * hidden. Every user action that changes the post is forwarded through the weakly held
 * IForumPostView, and it is silently dropped once that view has been collected.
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
import com.privovio.community.databinding.CommunityLayoutForumPostVideoBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost
import community.forum.postclick.ForumPostVideoActionListener
import community.forum.postclick.ForumPostVideoClickListener
import java.lang.ref.WeakReference

/**
 * Post video view holder
 *
 * @property videoBinding video
 * @property footerBinding footer
 * @param style style
 * @param stockTagPool pool
 * @param requestManager request
 * @property postViewReference post view reference
 * @property contentWidth to compare readMore
 */
open class ForumPostVideoViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    internal val postViewReference: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime,
    private val isNotNeedShowMore:Boolean = false
) : ForumPostBaseViewHolder<ForumPost>(
    view = view,
    style = style,
    showUserRanking = showUserRanking,
    stockTagPool = stockTagPool,
    requestManager = requestManager
) {
    //初始化
    private val videoBinding = CommunityLayoutForumPostVideoBinding.bind(view)

    //初始化
    private val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * Bind player
     *
     * @param playerView player view
     */
    fun bindPlayer(playerView: View) {
        // The container's child count is what onBind later checks to choose between thumbnail and
        // player, so a view added here must be removed through unBindPlayerAndReset before it goes
        // to another holder; Android's addView throws if the view already has a parent.
        videoBinding.videoPlayContainerFrameLayout.addView(playerView)
        // Focus is requested after attaching, because a view with no parent cannot take focus.
        playerView.requestFocus()
    }

    /**
     * Set progress bar visibility
     *
     * @param isShow if true show progress bar
     */
    fun setProgressBarVisibility(isShow: Boolean) {
        if (isShow) {
            videoBinding.videoLoadingProgressBar.show()
        } else {
            videoBinding.videoLoadingProgressBar.hide()
        }
    }

    /**
     * Set thumbnail visibility
     *
     * @param isShow if true show thumbnail
     */
    fun setThumbnailVisibility(isShow: Boolean) {
        if (isShow) {
            videoBinding.videoThumbnailImageView.show()
        } else {
            videoBinding.videoThumbnailImageView.hide()
        }
    }

    /**
     * Un bind player and reset
     *
     * @param playerView player view
     */
    fun unBindPlayerAndReset(playerView: View) {
        // The thumbnail and progress bar are put back into their idle state before the player is
        // removed, so the item shows the still frame again without waiting for a rebind.
        videoBinding.videoThumbnailImageView.show()
        videoBinding.videoLoadingProgressBar.hide()
        videoBinding.videoPlayContainerFrameLayout.removeView(playerView)
        playerView.clearFocus()
    }

    /**
     * Each field is first reset to a default or placeholder and its listener cleared, then filled
     * from data, because recycled holders still hold the previous post's values; setStyle runs
     * last so colours can depend on the footer flags.
     */
    override fun onBind(data: ForumPost) {
        // The whole item uses DEFAULT_FLAG, while the read-more link uses flag 1, which lets the
        // same listener type tell the two taps apart.
        itemView.setOnClickListener(ForumPostVideoClickListener(this, data, DEFAULT_FLAG))
        videoBinding.apply {
            profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
            authorNameTextView.setText(R.string.community_default_author_name)
            authorRankingTextView.setText(R.string.community_default_author_ranking)
            postCreateTimeTextView.setText(R.string.community_empty_text)

            // Cleared here and assigned again further down, so the header action never briefly
            // points at the previous post.
            moreActionTouchView.setOnClickListener(null)
            data.header.author.also { author ->
                authorNameTextView.text = author.displayName
                // Loading into the same ImageView through Glide replaces any request still pending
                // for that view from an earlier bind.
                requestManager
                    .load(author.profileUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileImageView)

                profileImageView.setOnClickListener { CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, author) }
                // The ranking row is hidden by default and shown only when the author has a
                // ranking and showUserRanking accepts it; a null ranking leaves it hidden.
                rankingGroup.isVisible = false
                author.ranking?.also { ranking ->
                    val showRanking = showUserRanking.isShowRanking(ranking)
                    rankingGroup.isVisible = showRanking
                    if (showRanking) {
                        authorRankingTextView.text = ranking.displayName
                        // The icon is tinted and set only when the resource resolves to a
                        // VectorDrawable; a null or other drawable type leaves the image view
                        // unchanged.
                        ResourcesCompat.getDrawable(
                            itemView.context.resources,
                            ranking.iconDrawable,
                            null
                        )?.also {
                            (it as? VectorDrawable)?.run {
                                setTint(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.community_forum_post_header_author_ranking_textColor
                                    )
                                )
                                authorRankingIconImageView.setImageDrawable(this)
                            }
                        }
                    }
                }
            }

            // Relative time is computed against the base class's nowCal, with no custom pattern.
            postCreateTimeTextView.text = timeFormat.getDiffTimeText(
                nowCal = nowCal,
                targetCal = data.createTime,
                formatPattern = null
            )

            // The tag row is visible whenever the list is non-null, even if it is empty.
            stockTagContainerRecyclerView.isVisible = data.header.stockTags != null
            data.header.stockTags?.also { stockTags ->
                setStockTags(stockTags, stockTagContainerRecyclerView)
            }

            moreActionTouchView.setOnClickListener(
                ForumPostVideoActionListener(
                    holder = this@ForumPostVideoViewHolder,
                    post = data,
                    type = 1
                )
            )

            // Cancelling the earlier request stops an old post's thumbnail from landing in this
            // recycled view, and hiding covers posts with no video or no thumbnail URL.
            requestManager.clear(videoThumbnailImageView)
            videoThumbnailImageView.hide()
            data.message.video?.also { video ->
                video.thumbnailImageUrl?.also { url ->
                    //判斷目前是否有 player view
                    if (videoPlayContainerFrameLayout.childCount > 0) {
                        // A player is already covering the area, so both the thumbnail and the
                        // spinner stay hidden; the thumbnail is still loaded below, so
                        // unBindPlayerAndReset has an image to reveal.
                        videoThumbnailImageView.hide()
                        videoLoadingProgressBar.hide()
                    } else {
                        videoLoadingProgressBar.hide()
                        videoThumbnailImageView.show()
                    }
                    requestManager
                        .load(url)
                        .into(videoThumbnailImageView)
                }
            }

            data.message.also { message ->
                contentTextView.apply {
                    // With no text, the content is set to the empty string resource and read-more
                    // is hidden with its listener removed.
                    if (message.text == null) {
                        setText(R.string.community_empty_text)
                        readMoreTextView.hide()
                        readMoreTextView.setOnClickListener(null)
                    } else {
                        val hyperlinkText = message.text
                        setHyperlinkTextView(textView = this, textContent = hyperlinkText)
                        // maxLines is reset before measuring because a recycled holder may still
                        // be capped at two lines from a collapsed post.
                        maxLines = Int.MAX_VALUE
                        // Posts the user has already expanded always show the full text with no
                        // read-more link.
                        if (!message.hasExpanded) {
                            val lineCount = measureTextViewLineCount(this, contentWidth)
                            // Example: 5 measured lines with isNotNeedShowMore false collapses the
                            // text to 2 lines and shows read-more; 2 lines, or any count with
                            // isNotNeedShowMore true, shows the full text.
                            if (lineCount > 2 && !isNotNeedShowMore) {
                                maxLines = 2
                                readMoreTextView.setOnClickListener(
                                    ForumPostVideoClickListener(this@ForumPostVideoViewHolder, data, 1)
                                )
                                readMoreTextView.show()
                            } else {
                                readMoreTextView.setOnClickListener(null)
                                readMoreTextView.hide()
                            }
                        } else {
                            readMoreTextView.setOnClickListener(null)
                            readMoreTextView.hide()
                        }
                    }
                }
            }
            footerBinding.apply {
                // The zero placeholders and cleared listeners are overwritten below; counts go
                // through checkFooterCount from the base class.
                likeCountTextView.setText(R.string.community_zero_text)
                replyCountTextView.setText(R.string.community_zero_text)
                likeButton.setOnClickListener(null)
                discussButton.setOnClickListener(null)
                thirdOptionButton.setOnClickListener(null)
                likeCountTextView.text = checkFooterCount(data.footer.likeCount)
                replyCountTextView.text = checkFooterCount(data.footer.replyCount)
                // A like listener is attached only while the like is not highlighted, so tapping
                // an already liked post does nothing here.
                if (!data.footer.likeIsHighlight) {
                    // If the post view has been collected, get() returns null and the tap is
                    // ignored.
                    likeButton.setOnClickListener { postViewReference.get()?.likePost(data) }
                }
                discussButton.setOnClickListener(
                    ForumPostVideoActionListener(
                        holder = this@ForumPostVideoViewHolder,
                        post = data,
                        type = 0
                    )
                )
                // The same showBookmarkOption flag also controls which of the bookmark or share
                // icons setStyle shows, so the icon always matches the action.
                thirdOptionButton.setOnClickListener {
                    // The third option bookmarks the post, or shares it when bookmarking is not
                    // offered.
                    if (style.footerStyle.showBookmarkOption) postViewReference.get()?.clickBookmark(data)
                    else postViewReference.get()?.sharePost(data)
                }
            }
            setStyle(data)
        }
        // Storing the holder as the item view's tag lets code that only has the view get back to
        // this holder.
        itemView.tag = this
    }

    /**
     * Colour resources are resolved through ContextCompat on every bind, so they follow the item
     * view's current context and theme.
     */
    override fun setStyle(data: ForumPost) {
        videoBinding.apply {
            postContainerConstrainLayout.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))

            //header
            authorNameTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.nameTextColor))
            // This tint is set on the ImageView and applies on top of the colour that onBind sets
            // on the VectorDrawable itself.
            authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.rankingIconTintColor
                )
            )
            authorRankingTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.rankingTextColor
                )
            )
            postCreateTimeTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.timeTextColor
                )
            )
            moreActionImageView.apply {
                setImageResource(style.headerStyle.moreActionIcon)
                imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        style.headerStyle.moreActionIconTintColor
                    )
                )
            }

            //content
            contentTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.contentTextColor))
            readMoreTextView.apply {
                setText(style.contentStyle.readMoreText)
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        style.contentStyle.readMoreTextColor
                    )
                )
            }

            //footer
            footerBinding.apply {
                likeIconImageView.setImageResource(style.footerStyle.likeIcon)
                // The like icon and count share one colour: the active colour when the post is
                // liked, otherwise the inactive one.
                if (data.footer.likeIsHighlight) {
                    setFooterIconTextTint(
                        color = style.footerStyle.likeActiveColor,
                        imageView = likeIconImageView,
                        textView = likeCountTextView
                    )
                } else {
                    setFooterIconTextTint(
                        color = style.footerStyle.likeNonActiveColor,
                        imageView = likeIconImageView,
                        textView = likeCountTextView
                    )
                }

                replyIconImageView.setImageResource(style.footerStyle.discussIcon)
                // The reply icon and count follow the same active or inactive colour rule, driven
                // by replyIsHighlight.
                if (data.footer.replyIsHighlight) {
                    setFooterIconTextTint(
                        color = style.footerStyle.discussActiveColor,
                        imageView = replyIconImageView,
                        textView = replyCountTextView
                    )
                } else {
                    setFooterIconTextTint(
                        color = style.footerStyle.discussNonActiveColor,
                        imageView = replyIconImageView,
                        textView = replyCountTextView
                    )
                }
                shareImageView.setImageResource(style.footerStyle.shareIcon)
                shareImageView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        style.footerStyle.shareIconTintColor
                    )
                )
                // The bookmark image reflects whether the post is saved, even while it is hidden
                // because bookmarking is not offered.
                if (data.footer.isBookmark) {
                    bookmarkImageView.setImageResource(style.footerStyle.bookmarkIcon)
                } else {
                    bookmarkImageView.setImageResource(style.footerStyle.nonBookmarkIcon)
                }
                // Exactly one of the bookmark and share icons is visible, matching the action the
                // third option button performs.
                val showBookmarkOption = style.footerStyle.showBookmarkOption
                bookmarkImageView.isVisible = showBookmarkOption
                shareImageView.isVisible = !showBookmarkOption
            }
        }
    }

    companion object {
        /**
         * The flag the item-wide click listener receives, as opposed to 1 for read-more.
         */
        const val DEFAULT_FLAG = 0
    }
}
