/*
 * Binds one video forum post into a reused list row: the author header, stock tags, a video area
 * that is either a thumbnail or an attached player, post text that collapses to two lines, and
 * footer actions. onBind first resets child views to defaults, then fills them from the ForumPost,
 * then calls setStyle for colors and icons, and finally stores the holder in itemView.tag. The
 * player view is added and removed from outside through bindPlayer and unBindPlayerAndReset, and
 * onBind reads the container's child count to tell whether a player is attached. Clicks go to
 * IForumPostView through a WeakReference, so a click does nothing once get() returns null.
 */
package com.privovio.community.page.forum.forumbaseviewholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutForumPostFooterBinding
import com.privovio.community.databinding.CommunityLayoutForumPostVideoBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.forum.postviewholder.ForumPostBaseViewHolder
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost

import java.lang.ref.WeakReference

/**
 * 影片文章 base
 *
 * @property timeFormat [IFormatTime]
 * @param contentWidth 文章內容寬度, 用於計算行數, 超過兩行則加上 read more button
 */
open class ForumVideoBaseViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    val contentWidth: Int,
    val postView: WeakReference<IForumPostView>,
    val timeFormat: IFormatTime,
) : ForumPostBaseViewHolder<ForumPost>(
    view,
    style,
    showUserRanking,
    stockTagPool,
    requestManager
) {

    /**
     * Both bindings wrap the same root view, so the item layout must contain the views of both
     * layouts, or bind throws when a required view is missing.
     */
    val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)

    val videoBinding = CommunityLayoutForumPostVideoBinding.bind(view)

    /**
     * 綁定播放器
     *
     * @param playerView 播放器 view
     */
    fun bindPlayer(playerView: View) {
        // Once the player is added, the container's childCount is above zero, and onBind then
        // keeps the thumbnail hidden. Android's addView throws if playerView still has another
        // parent, so the caller must detach it from its previous row first.
        videoBinding.videoPlayContainerFrameLayout.addView(playerView)
        playerView.requestFocus()
    }

    /**
     * 取消綁定播放器，並在上面顯示縮圖圖片
     */
    fun unBindPlayerAndReset(playerView: View) {
        // The thumbnail is shown and the spinner hidden before the player is removed, so the row
        // goes straight back to its static look. After removal childCount drops to zero, and a
        // later onBind also picks the thumbnail branch.
        videoBinding.videoThumbnailImageView.show()
        videoBinding.videoLoadingProgressBar.hide()
        videoBinding.videoPlayContainerFrameLayout.removeView(playerView)
        playerView.clearFocus()
    }

    /**
     * progress bar 可見狀態
     *
     * @param isShow true -> 顯示 progress bar; false -> 隱藏 progress bar;
     */
    fun setProgressBarVisibility(isShow: Boolean) {
        // Only the spinner changes here; a later onBind hides it again whenever the post has a
        // thumbnail URL.
        if (isShow) {
            videoBinding.videoLoadingProgressBar.show()
        } else {
            videoBinding.videoLoadingProgressBar.hide()
        }
    }

    /**
     * 縮圖可見狀態
     *
     * @param isShow true -> 顯示縮圖; false -> 隱藏縮圖;
     */
    fun setThumbnailVisibility(isShow: Boolean) {
        // Only the image view's visibility changes; the image itself is loaded in onBind.
        if (isShow) {
            videoBinding.videoThumbnailImageView.show()
        } else {
            videoBinding.videoThumbnailImageView.hide()
        }
    }

    /**
     * The click listener is replaced on every bind, so it always captures the current post and
     * never one from an earlier binding of this recycled holder.
     */
    override fun onBind(data: ForumPost) {
        itemView.setOnClickListener {
            postView.get()?.clickDetail(data, itemView)
        }

        // //////////////////////////////
        // 重置部分 child views
        // //////////////////////////////
        videoBinding.profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
        // Placeholders go in first because the holder is reused. Any view the data below leaves
        // untouched, such as the ranking text when the ranking is hidden, keeps these defaults
        // instead of the previous post's values.
        videoBinding.authorNameTextView.setText(R.string.community_default_author_name)
        videoBinding.authorRankingTextView.setText(R.string.community_default_author_ranking)
        videoBinding.postCreateTimeTextView.setText(R.string.community_empty_text)
        // The more-action listener is cleared here and set again further down, after the stock
        // tags.
        videoBinding.moreActionTouchView.setOnClickListener(null)
        val context = itemView.context

        // //////////////////////////////
        // 更新部分 child views
        // //////////////////////////////
        val author = data.header.author
        videoBinding.authorNameTextView.text = author.displayName
        // Glide loads profileUrl with a circle crop and replaces the placeholder when done. A new
        // into() call on the same view cancels any load still pending for that view.
        requestManager
            .load(author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(videoBinding.profileImageView)
        videoBinding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, author)
        }
        // The group is hidden first. When a ranking exists, isShowRanking still decides, so a
        // ranking can be present and remain hidden.
        videoBinding.rankingGroup.visibility = View.GONE
        author.ranking?.let { ranking ->
            val shouldShowRanking = showUserRanking.isShowRanking(ranking)
            // The ranking group is shown only when the author has a ranking. With a null
            // ranking this block is skipped and the group stays hidden.
            videoBinding.rankingGroup.visibility =
                if (shouldShowRanking) View.VISIBLE else View.GONE
            if (shouldShowRanking) {
                videoBinding.authorRankingTextView.text = ranking.displayName
                // The safe cast yields null for a drawable that is not a VectorDrawable, and then
                // the icon view keeps whatever image it already had. setStyle later sets
                // imageTintList on this same ImageView, and ImageView applies that tint to its
                // drawable.
                val rankingIconDrawable =
                    ResourcesCompat.getDrawable(
                        context.resources,
                        ranking.iconDrawable,
                        null
                    ) as? VectorDrawable
                rankingIconDrawable?.run {
                    rankingIconDrawable.setTint(
                        ContextCompat.getColor(
                            context,
                            R.color.community_forum_post_header_author_ranking_textColor
                        )
                    )
                    videoBinding.authorRankingIconImageView.setImageDrawable(
                        this
                    )
                }
            }
        }
        // The text is relative to nowCal. The third argument is passed as null.
        videoBinding.postCreateTimeTextView.text =
            timeFormat.getDiffTimeText(nowCal, data.createTime, null)

        // 股票標籤
        videoBinding.stockTagContainerRecyclerView.visibility = if (data.header.stockTags != null) View.VISIBLE else View.GONE
        data.header.stockTags?.let { stockTagList ->
            videoBinding.stockTagContainerRecyclerView.run {
                setStockTags(stockTagList, this)
            }
        }

        // The style's showBookmarkOption flag is passed along with the post to the more-action
        // handler.
        videoBinding.moreActionTouchView.setOnClickListener {
            postView.get()?.clickMoreAction(data, style.footerStyle.showBookmarkOption)
        }

        // //////////////////////////////
        // 內容部份
        // //////////////////////////////
        data.message.video?.let { video ->
            video.thumbnailImageUrl?.let {
                // A child in the container means a player is attached to this row, so both the
                // thumbnail and spinner are hidden to leave the video visible. With no child, the
                // thumbnail shows instead. The image is loaded in both cases, so it is ready when
                // the player is removed. If the post has no video or no thumbnail URL, none of
                // this runs.
                if (videoBinding.videoPlayContainerFrameLayout.childCount > 0) {
                    videoBinding.videoThumbnailImageView.hide()
                    videoBinding.videoLoadingProgressBar.hide()
                } else {
                    videoBinding.videoLoadingProgressBar.hide()
                    videoBinding.videoThumbnailImageView.show()
                }
                requestManager.load(it).into(videoBinding.videoThumbnailImageView)
            }
        }

        val postMessage = data.message
        val contentTextView = videoBinding.contentTextView
        contentTextView.run {
            postMessage.run {
                // With null text, the content shows the empty-text resource and the read-more view
                // is hidden with its listener cleared.
                if (text == null) {
                    setText(R.string.community_empty_text)
                    videoBinding.readMoreTextView.hide()
                    videoBinding.readMoreTextView.setOnClickListener(null)
                } else {
                    setHyperlinkTextView(contentTextView, text)
                    // maxLines is reset before measuring, so a two-line limit left by an earlier
                    // binding does not carry over.
                    maxLines = Int.MAX_VALUE // 設定最大行數
                    if (!hasExpanded) {
                        val lineCount = measureTextViewLineCount(
                            contentTextView,
                            contentWidth
                        )

                        // For example, text measured at five lines for contentWidth gets maxLines
                        // 2 and a visible read-more that calls clickExpand. Text of two lines
                        // shows in full with no read-more. When hasExpanded is true, measuring is
                        // skipped and the full text shows.
                        if (lineCount > 2) {
                            // 超過兩行才出現全文
                            maxLines = 2
                            videoBinding.readMoreTextView.setOnClickListener {
                                postView.get()?.clickExpand(data)
                            }
                            videoBinding.readMoreTextView.show()
                        } else {
                            videoBinding.readMoreTextView.setOnClickListener(null)
                            videoBinding.readMoreTextView.hide()
                        }
                    } else {
                        videoBinding.readMoreTextView.setOnClickListener(null)
                        videoBinding.readMoreTextView.hide()
                    }
                }
            }
        }

        // //////////////////////////////
        // 更新部分 child views footer
        // //////////////////////////////
        // 重置按鈕相關
        footerBinding.run {
            // Counts and listeners are reset before the real values go in, so a recycled row never
            // keeps another post's counts or handlers.
            likeCountTextView.setText(R.string.community_zero_text)
            replyCountTextView.setText(R.string.community_zero_text)
            likeButton.setOnClickListener(null)
            discussButton.setOnClickListener(null)
            thirdOptionButton.setOnClickListener(null)
            likeCountTextView.text = checkFooterCount(data.footer.likeCount)
            replyCountTextView.text = checkFooterCount(data.footer.replyCount)
            // The like listener is attached only while likeIsHighlight is false. For a post
            // already highlighted, likeButton keeps the null listener set above and a tap does
            // nothing.
            if (!data.footer.likeIsHighlight) {
                likeButton.setOnClickListener {
                    postView.get()?.likePost(data)
                }
            }
            // itemView is passed along with the post to clickToDiscuss, as it is for clickDetail.
            discussButton.setOnClickListener {
                postView.get()?.clickToDiscuss(data, itemView)
            }

            thirdOptionButton.setOnClickListener {
                // The third option bookmarks the post, or shares it when bookmarking is not
                // offered.
                if (style.footerStyle.showBookmarkOption) postView.get()?.clickBookmark(data)
                else postView.get()?.sharePost(data)
            }
        }

        // //////////////////////////////
        // set style
        // //////////////////////////////
        setStyle(data)

        // The tag gives anything holding only the row's View a way back to this holder.
        itemView.tag = this
    }

    /**
     * Colors and icons come from style. The data is read only for the like, reply and bookmark
     * states in the footer. onBind calls this last, so it overrides tints set earlier in the bind.
     */
    override fun setStyle(data: ForumPost) {
        videoBinding.run {
            postContainerConstrainLayout.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.backgroundColor
                )
            )
            authorNameTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.nameTextColor
                )
            )
            // This tint is set on the ImageView, so it also covers the ranking drawable that
            // onBind tinted with its own color.
            authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, style.headerStyle.rankingIconTintColor)
            )
            authorRankingTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.rankingTextColor
                )
            )
            postCreateTimeTextView.setTextColor(
                ContextCompat.getColor(itemView.context, style.headerStyle.timeTextColor)
            )
            moreActionImageView.setImageResource(style.headerStyle.moreActionIcon)
            moreActionImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, style.headerStyle.moreActionIconTintColor)
            )
            // 內文
            contentTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.contentStyle.contentTextColor
                )
            )

            // readMoreText is applied on every call, even when the read-more view is hidden.
            readMoreTextView.setText(style.contentStyle.readMoreText)
            readMoreTextView.setTextColor(
                ContextCompat.getColor(itemView.context, style.contentStyle.readMoreTextColor)
            )
        }

        footerBinding.run {
            // like button
            likeIconImageView.setImageResource(style.footerStyle.likeIcon)
            // The active or non-active like color is applied to both the icon and the count text,
            // so the two always match.
            if (data.footer.likeIsHighlight) {
                setFooterIconTextTint(
                    style.footerStyle.likeActiveColor,
                    likeIconImageView,
                    likeCountTextView
                )
            } else {
                setFooterIconTextTint(
                    style.footerStyle.likeNonActiveColor,
                    likeIconImageView,
                    likeCountTextView
                )
            }

            // discuss button
            replyIconImageView.setImageResource(style.footerStyle.discussIcon)
            // The reply icon and count follow replyIsHighlight the same way the like pair follows
            // likeIsHighlight.
            if (data.footer.replyIsHighlight) {
                setFooterIconTextTint(
                    style.footerStyle.discussActiveColor,
                    replyIconImageView,
                    replyCountTextView
                )
            } else {
                setFooterIconTextTint(
                    style.footerStyle.discussNonActiveColor,
                    replyIconImageView,
                    replyCountTextView
                )
            }

            shareImageView.setImageResource(style.footerStyle.shareIcon)
            shareImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, style.footerStyle.shareIconTintColor)
            )

            // The icon reflects whether the post is bookmarked, whether or not the bookmark view
            // ends up visible below.
            if (data.footer.isBookmark) {
                bookmarkImageView.setImageResource(style.footerStyle.bookmarkIcon)
            } else {
                bookmarkImageView.setImageResource(style.footerStyle.nonBookmarkIcon)
            }

            // Exactly one of bookmark and share is visible, chosen by the same showBookmarkOption
            // flag that decides in onBind whether thirdOptionButton bookmarks or shares.
            if (style.footerStyle.showBookmarkOption) {
                bookmarkImageView.visibility = View.VISIBLE
                shareImageView.visibility = View.GONE
            } else {
                bookmarkImageView.visibility = View.GONE
                shareImageView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
