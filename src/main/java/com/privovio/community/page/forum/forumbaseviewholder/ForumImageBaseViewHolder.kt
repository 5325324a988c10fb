/*
 * Binds a forum post that carries images into a reusable list row: a header with author, ranking,
 * time and stock tags, an image grid of one, two or three-plus tiles, text that collapses to two
 * lines, and a footer with like, discuss and a bookmark-or-share action. onBind first puts the
 * header, content and footer views back to defaults so a reused row shows nothing from its
 * previous post, then fills them from the post, and calls setStyle last for colors and icons.
 * Every click is forwarded to the post view through a weak reference, and Glide loads the images
 * through the request manager handed to the base class.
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
import com.privovio.community.databinding.CommunityLayoutForumPostImagesBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.forum.postviewholder.ForumPostBaseViewHolder
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost
import java.lang.ref.WeakReference

/**
 * contentWidth is the width used to measure how many lines the post text would take. postView is
 * read with get() only when a tap happens; if it returns null, the tap does nothing.
 */
open class ForumImageBaseViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime
) : ForumPostBaseViewHolder<ForumPost>(
    view, style, showUserRanking, stockTagPool, requestManager
) {
    /**
     * Both bindings wrap the same root view, so the row layout must contain the views of the
     * images part and of the footer part.
     */
    private val imagesBinding = CommunityLayoutForumPostImagesBinding.bind(view)
    private val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * With 5 images this format gives "+2", the count of images beyond the three tiles.
     */
    private val moreImagesFormat by lazy {
        "+%d"
    }

    /**
     * The order matters: views are reset, then filled, and setStyle runs last because it reads the
     * footer's like, reply and bookmark flags.
     */
    override fun onBind(data: ForumPost) {
        itemView.run {
            // Tapping anywhere on the row opens the post detail, passing the row view along with
            // the post.
            setOnClickListener { postView.get()?.clickDetail(data, itemView) }
        }
        imagesBinding.run {
            // Defaults are written before the real values so a reused row never shows the previous
            // author, ranking, time or more-action handler.
            profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
            authorNameTextView.setText(R.string.community_default_author_name)
            authorRankingTextView.setText(R.string.community_default_author_ranking)
            rankingGroup.visibility = View.GONE
            postCreateTimeTextView.setText(R.string.community_empty_text)
            moreActionTouchView.setOnClickListener(null)

            //set header author name
            val author = data.header.author
            authorNameTextView.text = author.displayName
            // The avatar is cropped to a circle; tapping it sends an author avatar event with the
            // author object.
            requestManager.load(author.profileUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImageView)
            profileImageView.setOnClickListener {
                CommunityOutEventManager.sendAuthorAvatarClickEvent(it.context, author)
            }
            // With no ranking the group stays GONE from the reset above; with a ranking,
            // showUserRanking decides whether it appears.
            author.ranking?.let {
                val isShowRanking = showUserRanking.isShowRanking(it)
                rankingGroup.visibility = if (isShowRanking) View.VISIBLE else View.GONE
                if (isShowRanking) {
                    authorRankingTextView.text = it.displayName
                    val drawable = ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        it.iconDrawable,
                        null
                    )
                    (drawable as? VectorDrawable)?.let { vectorDrawable ->
                        vectorDrawable.setTint(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.community_forum_post_header_author_ranking_textColor
                            )
                        )
                        authorRankingIconImageView.setImageDrawable(vectorDrawable)
                    }
                }
            }

            // set header time diff.
            postCreateTimeTextView.text =
                timeFormat.getDiffTimeText(nowCal, data.createTime, null)

            //set header stockTag
            stockTagContainerRecyclerView.isVisible = data.header.stockTags != null
            data.header.stockTags?.let { stockTagList ->
                setStockTags(stockTagList, stockTagContainerRecyclerView)

            }
            // The more-action handler gets the bookmark flag from the style, so the menu can match
            // the footer's third option.
            moreActionTouchView.setOnClickListener {
                postView.get()?.clickMoreAction(data, style.footerStyle.showBookmarkOption)
            }

            // reset content text and choose image layout
            data.message.images?.let { images ->
                contentTextView.setText(R.string.community_empty_text)
                // The unbounded line limit is restored here so a two-line cap from an earlier post
                // does not carry over.
                contentTextView.maxLines = Int.MAX_VALUE
                readMoreTextView.setOnClickListener(null)
                when (images.size) {
                    0 -> {
                        // Nothing to do

                    }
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
                    // Exactly three images use the three-tile grid without the dimming overlay and
                    // "+N" label.
                    3 -> {
                        contentSingleImageView.hide()
                        communityTwoImagesGroup.hide()
                        threeMoreImagesFilterView.hide()
                        threeMoreImagesTextView.hide()
                        communityThreeMoreImagesGroup.show()
                    }
                    else -> {
                        contentSingleImageView.hide()
                        communityTwoImagesGroup.hide()
                        communityThreeMoreImagesGroup.show()
                        threeMoreImagesFilterView.show()
                        threeMoreImagesTextView.show()
                    }
                }
            }

            // set content image
            data.message.images?.let { images ->
                when (images.size) {
                    0 -> {
                        // Nothing to do
                    }
                    // Only the single-image layout opens the full image on tap; every layout loads
                    // the thumbnail URL.
                    1 -> {
                        val image = images[0]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentSingleImageView)
                        contentSingleImageView.setOnClickListener {
                            postView.get()?.clickPhoto(image.imageUrl, it)
                        }
                    }
                    2 -> {
                        var image = images[0]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentLeftTwoImageView)
                        image = images[1]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentRightTwoImageView)
                    }
                    3 -> {
                        var image = images[0]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentLeftThreeMoreImageView)
                        image = images[1]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentRightTopThreeMoreImageView)
                        image = images[2]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentRightBottomThreeMoreImageView)
                    }
                    else -> {
                        var image = images[0]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentLeftThreeMoreImageView)
                        image = images[1]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentRightTopThreeMoreImageView)
                        image = images[2]
                        requestManager.load(image.thumbnailImageUrl)
                            .apply(RequestOptions.centerInsideTransform())
                            .into(contentRightBottomThreeMoreImageView)

                        // With 7 images the label reads "+4": images 4 to 7 are hidden behind the
                        // third tile.
                        threeMoreImagesTextView.text = String.format(moreImagesFormat, images.size - 3)
                    }
                }
            }

            // set content text
            data.message.run {
                // A null text clears the content and hides read more, leaving its click handler
                // empty.
                if (this.text == null) {
                    contentTextView.setText(R.string.community_empty_text)
                    readMoreTextView.hide()
                    readMoreTextView.setOnClickListener(null)
                } else {
                    val message = this.text
                    setHyperlinkTextView(contentTextView, message)
                    // The limit is made unbounded before measuring so the count reflects the whole
                    // text, not a cap left from before.
                    contentTextView.maxLines = Int.MAX_VALUE
                    // Once the post is marked expanded, the full text shows and read more stays
                    // hidden.
                    if (!hasExpanded) {
                        val lineCount =
                            measureTextViewLineCount(contentTextView, contentWidth)
                        // The text is cut only above two lines: 5 measured lines are cut to 2 and
                        // read more calls clickExpand, while exactly 2 lines show in full.
                        if (lineCount > 2) {
                            contentTextView.maxLines = 2
                            readMoreTextView.setOnClickListener {
                                postView.get()?.clickExpand(data)
                            }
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

            footerBinding.run {
                // The footer is reset first so counts and handlers from a previous post do not
                // remain.
                likeCountTextView.setText(R.string.community_zero_text)
                replyCountTextView.setText(R.string.community_zero_text)
                likeButton.setOnClickListener(null)
                discussButton.setOnClickListener(null)
                thirdOptionButton.setOnClickListener(null)

                //set footer count
                likeCountTextView.text = checkFooterCount(data.footer.likeCount)
                replyCountTextView.text = checkFooterCount(data.footer.replyCount)


                data.footer.run {
                    // An already liked post gets no like handler, so with the reset above its
                    // button does nothing when tapped.
                    if(!likeIsHighlight){
                        likeButton.setOnClickListener {
                            postView.get()?.likePost(data)
                        }
                    }

                    // Discuss passes the row view together with the post.
                    discussButton.setOnClickListener {
                        postView.get()?.clickToDiscuss(data, itemView)
                    }

                    // The third option bookmarks the post, or shares it when bookmarking is not
                    // offered.
                    thirdOptionButton.setOnClickListener {
                        if (style.footerStyle.showBookmarkOption) postView.get()?.clickBookmark(data)
                        else postView.get()?.sharePost(data)
                    }

                }
            }

            setStyle(data)
        }
    }

    /**
     * Colors and icons come from the card style; the footer icons depend on the post's flags, so
     * this needs the same post that onBind just bound.
     */
    override fun setStyle(data: ForumPost) {
        itemView.run {
            // The row background uses the style's background color.
            setBackgroundColor(ContextCompat.getColor(context, style.backgroundColor))
        }
        imagesBinding.run {
            authorNameTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.nameTextColor))
            // The ranking icon's tint list is set here as well, after onBind has set its drawable.
            authorRankingIconImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, style.headerStyle.rankingIconTintColor))
            authorRankingTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.rankingTextColor))
            postCreateTimeTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.timeTextColor))
            moreActionImageView.setImageResource(style.headerStyle.moreActionIcon)
            moreActionImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, style.headerStyle.moreActionIconTintColor))

            contentTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.contentTextColor))
            // The read more label and its color come from the content style.
            readMoreTextView.setText(style.contentStyle.readMoreText)
            readMoreTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.readMoreTextColor))
        }
        footerBinding.run {
            likeIconImageView.setImageResource(style.footerStyle.likeIcon)
            // The like icon and its count share one tint, the active color when the post is liked
            // and the inactive one otherwise.
            if (data.footer.likeIsHighlight) {
                setFooterIconTextTint(style.footerStyle.likeActiveColor,likeIconImageView,likeCountTextView)
            } else {
                setFooterIconTextTint(style.footerStyle.likeNonActiveColor,likeIconImageView,likeCountTextView)
            }
            replyIconImageView.setImageResource(style.footerStyle.discussIcon)
            // The reply icon and count follow the same rule, using replyIsHighlight.
            if (data.footer.replyIsHighlight) {
                setFooterIconTextTint(style.footerStyle.discussActiveColor,replyIconImageView,replyCountTextView)
            } else {
                setFooterIconTextTint(style.footerStyle.discussNonActiveColor,replyIconImageView,replyCountTextView)
            }

            // The share icon is always given its tint, whether or not it is shown.
            shareImageView.setImageResource(style.footerStyle.shareIcon)
            shareImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, style.footerStyle.shareIconTintColor))

            // The bookmark icon shows the saved or unsaved image depending on isBookmark.
            bookmarkImageView.setImageResource(
                if (data.footer.isBookmark) {
                    style.footerStyle.bookmarkIcon
                } else {
                    style.footerStyle.nonBookmarkIcon
                }
            )

            // bookmark and share are shown alternately
            val showBookmark = style.footerStyle.showBookmarkOption
            // The same style flag picks what the third option button does in onBind, so the icon
            // on show always matches the action it runs.
            bookmarkImageView.isVisible = showBookmark
            shareImageView.isVisible = !showBookmark
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
