/*
 * Binds a ForumPost to a recycled card showing an author header, the post text, up to three image
 * tiles and a like/reply/bookmark-or-share footer. onBind first clears values and listeners left
 * over from the previous post, then fills the header, image layout, text and footer. It calls
 * setStyle last, which applies colours and icons from the ForumPostCardStyle and also reads the
 * post's footer flags. Clicks go to the IForumPostView through a weak reference, so a click after
 * that view is gone does nothing. All images load through the shared Glide RequestManager.
 */
package com.privovio.community.page.forum.postviewholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.R
import com.privovio.community.databinding.CommunityLayoutForumPostFooterBinding
import com.privovio.community.databinding.CommunityLayoutForumPostImagesBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.message.Image
import community.forum.postclick.ForumPostImagesClickListener
import community.forum.postclick.ForumPostImagesDiscussListener
import java.lang.ref.WeakReference

/**
 * contentWidth is the width the post text is measured against to count its lines.
 * isNotNeedShowMore turns off the two-line cut and read-more button.
 */
class ForumPostImagesViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    internal val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime,
    private val isNotNeedShowMore: Boolean = false
) : ForumPostBaseViewHolder<ForumPost>(view, style, showUserRanking, stockTagPool, requestManager) {

    /**
     * Both bindings bind the same root view, so the header, content and footer views all belong to
     * one item layout.
     */
    private val imagesBinding = CommunityLayoutForumPostImagesBinding.bind(view)
    private val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * Template for the count of images that don't fit in the three tiles.
     */
    private val moreImagesFormat by lazy { "+%d" }

    /**
     * A local filePath is preferred over the remote thumbnail, so an image still being posted
     * shows from the device. Both are shown center-inside, not cropped.
     */
    private fun loadImage(view: ImageView, image: Image) {
        if (image.filePath != null) {
            requestManager.load(image.filePath)
                .apply(RequestOptions.centerInsideTransform())
                .into(view)
        } else {
            requestManager.load(image.thumbnailImageUrl)
                .apply(RequestOptions.centerInsideTransform())
                .into(view)
        }
    }

    override fun onBind(data: ForumPost) {
        //設置最外層click listener
        itemView.setOnClickListener { postView.get()?.clickDetail(data, itemView) }
        //處理head部分
        imagesBinding.apply {
            //重置view
            profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
            // Defaults are written before the real values so a recycled holder never keeps the
            // previous post's name, ranking or time. The more-action listener is also dropped
            // until it is set again further down.
            authorNameTextView.setText(R.string.community_default_author_name)
            authorRankingTextView.setText(R.string.community_default_author_ranking)
            postCreateTimeTextView.setText(R.string.community_empty_text)
            moreActionTouchView.setOnClickListener(null)


            //顯示資料
            val author = data.header.author
            authorNameTextView.text = author.displayName
            requestManager.load(author.profileUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImageView)
            // The avatar click goes to CommunityOutEventManager with the context and author, not
            // to postView.
            profileImageView.setOnClickListener { CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, author) }

            val ranking = author.ranking
            //控制ranking是否顯示
            rankingGroup.isVisible = false
            // rankingGroup is hidden first, so a null ranking, or one the ShowUserRanking rule
            // rejects, leaves it hidden.
            if (ranking != null) {
                val shouldShowRanking = showUserRanking.isShowRanking(ranking)
                rankingGroup.isVisible = shouldShowRanking
                if (shouldShowRanking) {
                    authorRankingTextView.text = ranking.displayName

                    val rankingIconDrawable =
                        ResourcesCompat.getDrawable(itemView.context.resources, ranking.iconDrawable, null)
                    // Only a VectorDrawable is tinted and put into authorRankingIconImageView.
                    // setStyle later also sets a tint list on that view.
                    val rankingVectorDrawable = rankingIconDrawable as? VectorDrawable
                    rankingVectorDrawable?.apply {
                        setTint(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.community_forum_post_header_author_ranking_textColor
                            )
                        )
                        authorRankingIconImageView.setImageDrawable(rankingVectorDrawable)
                    }
                }
            }

            // The time text is the difference between nowCal from the base holder and the post's
            // createTime.
            postCreateTimeTextView.text = timeFormat.getDiffTimeText(nowCal, data.createTime, null)
            //股票標籤
            stockTagContainerRecyclerView.isVisible = data.header.stockTags != null
            // The tag list is hidden only when stockTags is null. An empty list keeps it visible.
            data.header.stockTags?.let { stockTags ->
                setStockTags(stockTags, stockTagContainerRecyclerView)
            }
            // The header's more-action and the footer like button use the same listener class,
            // told apart by the last argument: 1 here, 0 for like.
            moreActionTouchView.setOnClickListener(
                ForumPostImagesClickListener(this@ForumPostImagesViewHolder, data, 1)
            )

        }

        //處理文字,圖片顯示
        data.message.images?.let {
            // Text, line limit and read-more listener are reset before the image layout is chosen.
            // The text section below sets them again.
            imagesBinding.apply {
                contentTextView.setText(R.string.community_empty_text)
                contentTextView.maxLines = Int.MAX_VALUE
                readMoreTextView.setOnClickListener(null)

                //設置顯示圖片
                when (it.size) {
                    0 -> Unit
                    // Exactly one of the single view, two-image group and three-tile group is
                    // shown for one, two or three-plus images.
                    1 -> {
                        communityThreeMoreImagesGroup.hide()
                        communityTwoImagesGroup.hide()
                        contentSingleImageView.show()
                    }
                    2 -> {
                        communityThreeMoreImagesGroup.hide()
                        contentSingleImageView.hide()
                        communityTwoImagesGroup.show()
                    }
                    3 -> {
                        contentSingleImageView.hide()
                        communityTwoImagesGroup.hide()
                        communityThreeMoreImagesGroup.show()
                        threeMoreImagesFilterView.hide()
                        threeMoreImagesTextView.hide()
                    }
                    else -> {
                        // For four or more images the three-tile layout also shows the overlay and
                        // the count text over the tiles.
                        contentSingleImageView.hide()
                        communityTwoImagesGroup.hide()
                        communityThreeMoreImagesGroup.show()
                        threeMoreImagesFilterView.show()
                        threeMoreImagesTextView.show()
                    }
                }
            }
        }

        // A second pass over the same list loads the images into the views made visible above.
        data.message.images?.let {

            when (it.size) {
                0 -> Unit
                1 -> {
                    val image = it[0]
                    loadImage(imagesBinding.contentSingleImageView, image)
                    imagesBinding.apply{
                        // The click opens the full imageUrl or the local path, while the tile
                        // itself shows the thumbnail or the local path.
                        contentSingleImageView.setOnClickListener { v ->
                            // A local file is shown from its path, otherwise from its url.
                            if (image.filePath != null) postView.get()?.clickPhoto(image.filePath, v)
                            else postView.get()?.clickPhoto(image.imageUrl, v)
                        }
                    }
                }
                2 -> {
                    val image1 = it[0]
                    // The two tiles take the first and second images in list order.
                    loadImage(imagesBinding.contentLeftTwoImageView, image1)
                    val image2 = it[1]
                    loadImage(imagesBinding.contentRightTwoImageView, image2)
                }
                3 -> {
                    val image1 = it[0]
                    loadImage(imagesBinding.contentLeftThreeMoreImageView, image1)
                    val image2 = it[1]
                    loadImage(imagesBinding.contentRightTopThreeMoreImageView, image2)
                    val image3 = it[2]
                    loadImage(imagesBinding.contentRightBottomThreeMoreImageView, image3)
                }
                else -> {
                    // Only the first three images are loaded. The rest are represented by the
                    // count text.
                    val image1 = it[0]
                    loadImage(imagesBinding.contentLeftThreeMoreImageView, image1)
                    val image2 = it[1]
                    loadImage(imagesBinding.contentRightTopThreeMoreImageView, image2)
                    val image3 = it[2]
                    loadImage(imagesBinding.contentRightBottomThreeMoreImageView, image3)
                    // With 5 images, 5 - 3 = 2, so the overlay reads "+2".
                    val filterText = String.format(moreImagesFormat, it.size - 3)
                    imagesBinding.threeMoreImagesTextView.text = filterText
                }
            }
        }

        //設置文字
        val postMessage = data.message
        val textView = imagesBinding.contentTextView

        // A post without text shows the empty string and no read-more button.
        if (postMessage.text == null) {
            textView.setText(R.string.community_empty_text)
            imagesBinding.readMoreTextView.hide()
            imagesBinding.readMoreTextView.setOnClickListener(null)
        } else {
            // text is read again after the null check, hence the non-null assertion.
            val text: String = postMessage.text!!
            setHyperlinkTextView(textView, text)
            // The limit is lifted before measuring so the count reflects the full text.
            textView.maxLines = Int.MAX_VALUE
            if (!postMessage.hasExpanded) {
                // The line count is measured against contentWidth, not the view's current width,
                // which may not be laid out yet for a recycled holder.
                val lineCount =
                    measureTextViewLineCount(textView, contentWidth)

                //須要顯示「閱讀更多」按鈕
                if (lineCount > 2 && !isNotNeedShowMore) {
                    // For example, text measuring 4 lines is cut to 2 with read-more shown, while
                    // 2 lines or fewer stay whole with the button hidden.
                    textView.maxLines = 2

                    val clickListener = ForumPostImagesDiscussListener(this, data, 1)
                    imagesBinding.readMoreTextView.setOnClickListener(clickListener)
                    imagesBinding.readMoreTextView.show()
                } else {
                    imagesBinding.readMoreTextView.setOnClickListener(null)
                    imagesBinding.readMoreTextView.hide()
                }
            } else {
                // Once a post has been expanded, its full text is shown on every later bind.
                imagesBinding.readMoreTextView.setOnClickListener(null)
                imagesBinding.readMoreTextView.hide()
            }
        }

        //reset footer view
        footerBinding.apply {
            // Counts and listeners are cleared first so nothing from the previously bound post
            // survives a recycle.
            likeCountTextView.setText(R.string.community_zero_text)
            replyCountTextView.setText(R.string.community_zero_text)

            likeButton.setOnClickListener(null)
            discussButton.setOnClickListener(null)
            thirdOptionButton.setOnClickListener(null)
        }
        //footer資料
        footerBinding.apply{
            likeCountTextView.text = checkFooterCount(data.footer.likeCount)
            replyCountTextView.text = checkFooterCount(data.footer.replyCount)
            // A post whose like is already highlighted gets no like listener, so tapping like
            // again does nothing.
            if (!data.footer.likeIsHighlight) {
                likeButton.setOnClickListener(
                    ForumPostImagesClickListener(this@ForumPostImagesViewHolder, data, 0)
                )
            }

            // The discuss button and read-more both use ForumPostImagesDiscussListener, with last
            // argument 0 here and 1 for read-more.
            discussButton.setOnClickListener(
                ForumPostImagesDiscussListener(this@ForumPostImagesViewHolder, data, 0)
            )

            // This choice matches setStyle, which shows the bookmark icon or the share icon from
            // the same showBookmarkOption flag.
            thirdOptionButton.setOnClickListener {
                // The third option bookmarks the post, or shares it when bookmarking is not offered.
                if (style.footerStyle.showBookmarkOption) postView.get()?.clickBookmark(data)
                else postView.get()?.sharePost(data)
            }
        }

        // Styling runs after the content, so its colours and icons override anything set while
        // binding.
        setStyle(data)
    }

    /**
     * Colours and icons come from the style. The like, reply and bookmark icons also depend on the
     * post's footer flags, so this must run on every bind.
     */
    override fun setStyle(data: ForumPost) {
        //Card
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                style.backgroundColor
            )
        )
        imagesBinding.apply {
            //Header
            authorNameTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.nameTextColor))
            // This tint list applies on top of the drawable tinted in onBind for vector ranking
            // icons.
            authorRankingIconImageView.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, style.headerStyle.rankingIconTintColor)
                )
            authorRankingTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.rankingTextColor
                )
            )
            postCreateTimeTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.timeTextColor))
            moreActionImageView.setImageResource(style.headerStyle.moreActionIcon)
            moreActionImageView.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, style.headerStyle.moreActionIconTintColor)
                )

            //Content
            contentTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.contentTextColor))
            readMoreTextView.setText(style.contentStyle.readMoreText)
            readMoreTextView.setTextColor(
                ContextCompat.getColor(itemView.context, style.contentStyle.readMoreTextColor)
            )
        }
        //footer
        footerBinding.apply {
            //like
            likeIconImageView.setImageResource(style.footerStyle.likeIcon)
            // A highlighted like uses the active colour for both the icon and the count. Otherwise
            // the non-active colour is used.
            if (data.footer.likeIsHighlight) {
                val activeColor = style.footerStyle.likeActiveColor
                setFooterIconTextTint(activeColor, likeIconImageView, likeCountTextView)
            } else {
                val nonActiveColor = style.footerStyle.likeNonActiveColor
                setFooterIconTextTint(nonActiveColor, likeIconImageView, likeCountTextView)
            }
            //discuss
            replyIconImageView.setImageResource(style.footerStyle.discussIcon)
            // The reply icon and count follow replyIsHighlight the same way the like pair follows
            // likeIsHighlight.
            if (data.footer.replyIsHighlight) {
                val activeColor = style.footerStyle.discussActiveColor
                setFooterIconTextTint(activeColor, replyIconImageView, replyCountTextView)
            } else {
                val nonActiveColor = style.footerStyle.discussNonActiveColor
                setFooterIconTextTint(nonActiveColor, replyIconImageView, replyCountTextView)
            }
            //share
            shareImageView.setImageResource(style.footerStyle.shareIcon)
            shareImageView.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, style.footerStyle.shareIconTintColor)
                )
            //bookmark
            if (data.footer.isBookmark) {
                // The filled or empty bookmark icon follows isBookmark even when the bookmark view
                // is hidden.
                bookmarkImageView.setImageResource(style.footerStyle.bookmarkIcon)
            } else {
                bookmarkImageView.setImageResource(style.footerStyle.nonBookmarkIcon)
            }
            //是否顯示加入書籤
            val isShow = style.footerStyle.showBookmarkOption
            // Exactly one of bookmark and share is visible, matching what thirdOptionButton does
            // in onBind.
            bookmarkImageView.isVisible = isShow
            shareImageView.isVisible = !isShow
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
