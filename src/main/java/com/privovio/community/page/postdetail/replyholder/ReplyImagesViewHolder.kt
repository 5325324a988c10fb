/*
 * Binds one reply that may carry images: the author's avatar, name and optional ranking badge, the
 * relative creation time, the linked message text, an image layout chosen by how many images there
 * are, the like control, and the style colors. Each image branch shows its own views and hides
 * those of the other layouts. Taps go out through weak references to the reply view and post view,
 * so a tap after either has been collected does nothing. Colors come from replyCardStyle and are
 * resolved against the item's context on every bind.
 */
package com.privovio.community.page.postdetail.replyholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.databinding.CommunityLayoutReplyImagesBinding
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.postdetail.Reply
import java.lang.ref.WeakReference
import com.privovio.community.model.outevent.CommunityOutEventManager
import app.community.replyimage.LeftImageClickListener
import app.community.replyimage.SingleImageClickListener

class ReplyImagesViewHolder(
    val binding: CommunityLayoutReplyImagesBinding,
    style: ReplyCardStyle,
    val showUserRanking: ShowUserRanking,
    val requestManager: RequestManager,
    val timeFormat: TimeFormat,
    val iReplyView: WeakReference<IReplyView>,
    val postView: WeakReference<IForumPostView>
) : ReplyBaseViewHolder(binding.root, style) {

    /**
     * Same object as the base class's style, used under this name by the styling block at the end
     * of onBind.
     */
    val replyCardStyle: ReplyCardStyle = style

    /**
     * Format for the label that counts the images not drawn in the four-or-more layout.
     */
    private val imageCountFormat by lazy {
        "+%d"
    }

    override fun onBind(data: Reply) {
        //設置留言作者image
        requestManager.load(data.author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.profileImageView)
        // The author is captured from this bind's data and sent to CommunityOutEventManager
        // together with the item's context.
        binding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, data.author)
        }

        //設置留言作者name
        binding.authorNameTextView.text = data.author.displayName

        //設置留言作者等級
        binding.rankingGroup.visibility = View.GONE
        // The ranking group was hidden just above, so it becomes visible only when the author has
        // a ranking and showUserRanking accepts it; a null ranking leaves it hidden.
        data.author.ranking?.let { ranking ->
            val isShow = showUserRanking.isShowRanking(ranking)
            binding.rankingGroup.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                binding.authorRankingTextView.text = ranking.displayName
                // The icon is applied only when the resource resolves to a VectorDrawable; for any
                // other drawable type the safe cast yields null and setImageDrawable is skipped.
                val icon = ResourcesCompat.getDrawable(
                    binding.root.resources,
                    ranking.iconDrawable,
                    null
                ) as? VectorDrawable
                icon?.let {
                    binding.authorRankingIconImageView.setImageDrawable(icon)
                }
            }
        }

        //留言創建時間
        binding.replyCreateTimeTextView.text = timeFormat.getDiffTimeText(
            nowCal,
            data.createTime,
            null
        )

        // A message without text passes an empty string, so the link helper always gets a string.
        setHyperlinkTextView(
            binding.replyContentTextView,
            data.message.text.orEmpty()
        )

        //設置圖片
        data.message.images?.let { images ->
            when (images.size) {
                0 -> {}
                // One image: only the single image view is shown, and its listener gets the image
                // with index 0.
                1 -> {//留言為單張圖片

                    binding.communityThreeMoreImagesGroup.hide()
                    binding.communityTwoImagesGroup.hide()

                    binding.contentSingleImageView.show()

                    val image = images[0]
                    // The preview loads thumbnailImageUrl with centerInside, so the whole
                    // thumbnail fits inside the view without cropping.
                    requestManager.load(image.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentSingleImageView)

                    binding.contentSingleImageView.setOnClickListener(
                        SingleImageClickListener(this, image, 0)
                    )
                }
                // Two images: the left view uses LeftImageClickListener with index 0, while the
                // right view calls clickPhoto directly with the full imageUrl rather than the
                // thumbnail.
                2 -> {

                    binding.communityThreeMoreImagesGroup.hide()
                    binding.contentSingleImageView.hide()

                    binding.communityTwoImagesGroup.show()

                    val image1 = images[0]
                    requestManager.load(image1.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentLeftTwoImageView)

                    binding.contentLeftTwoImageView.setOnClickListener(
                        LeftImageClickListener(this, image1, 0)
                    )

                    val image2 = images[1]
                    requestManager.load(image2.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightTwoImageView)
                    binding.contentRightTwoImageView.setOnClickListener { v ->
                        postView.get()?.clickPhoto(image2.imageUrl, v)
                    }
                }
                // Exactly three images: the three-image group is used, but its dim overlay and
                // count label are hidden because no images are left over.
                3 -> {

                    binding.contentSingleImageView.hide()
                    binding.communityTwoImagesGroup.hide()
                    binding.threeMoreImagesFilterView.hide()
                    binding.threeMoreImagesTextView.hide()

                    binding.communityThreeMoreImagesGroup.show()

                    val left = images[0]
                    requestManager.load(left.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentLeftThreeMoreImageView)
                    binding.contentLeftThreeMoreImageView.setOnClickListener { v ->
                        postView.get()?.clickPhoto(left.imageUrl, v)
                    }

                    val rightTop = images[1]
                    requestManager.load(rightTop.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightTopThreeMoreImageView)
                    // Both right-hand views pass index 1 to their listener classes, whereas the
                    // left view calls clickPhoto directly.
                    binding.contentRightTopThreeMoreImageView.setOnClickListener(
                        SingleImageClickListener(this, rightTop, 1)
                    )

                    val rightBottom = images[2]
                    requestManager.load(rightBottom.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightBottomThreeMoreImageView)
                    binding.contentRightBottomThreeMoreImageView.setOnClickListener(
                        LeftImageClickListener(this, rightBottom, 1)
                    )
                }
                else -> {

                    // Four or more images: only the first three are drawn, and the overlay and
                    // label shown on top of the three-image group report how many images remain.
                    binding.contentSingleImageView.hide()
                    binding.communityTwoImagesGroup.hide()

                    binding.communityThreeMoreImagesGroup.show()
                    binding.threeMoreImagesFilterView.show()
                    binding.threeMoreImagesTextView.show()

                    val left = images[0]
                    requestManager.load(left.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentLeftThreeMoreImageView)
                    // If postView's target has been collected, get() returns null and the tap is
                    // ignored.
                    binding.contentLeftThreeMoreImageView.setOnClickListener { v ->
                        postView.get()?.clickPhoto(left.imageUrl, v)
                    }

                    val rightTop = images[1]
                    requestManager.load(rightTop.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightTopThreeMoreImageView)
                    binding.contentRightTopThreeMoreImageView.setOnClickListener { v ->
                        postView.get()?.clickPhoto(rightTop.imageUrl, v)
                    }

                    val rightBottom = images[2]
                    requestManager.load(rightBottom.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightBottomThreeMoreImageView)
                    binding.contentRightBottomThreeMoreImageView.setOnClickListener { v ->
                        postView.get()?.clickPhoto(rightBottom.imageUrl, v)
                    }

                    // images.size - 3 counts the images not drawn, so 7 images give the label
                    // "+4".
                    binding.threeMoreImagesTextView.text =
                        String.format(imageCountFormat, images.size - 3)
                }
            }
        }

        // A count of 0 shows an empty label instead of "0".
        binding.likeReplyCountTextView.text = checkReplyLikeCount(data.footer.likeCount)

        // Only a reply that is not yet liked gets a like handler; for a highlighted reply the
        // listener is set to null, which replaces any handler left by an earlier bind.
        if (!data.footer.likeIsHighlight) {
            binding.likeReplyTouchView.setOnClickListener {
                iReplyView.get()?.clickLikeReply(data)
            }
        } else {
            binding.likeReplyTouchView.setOnClickListener(null)
        }

        //Style
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                replyCardStyle.backgroundColor
            )
        )//卡片背景色

        //留言作者姓名
        binding.authorNameTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                replyCardStyle.headerStyle.nameTextColor
            )
        )

        //留言作者等級Icon tint
        binding.authorRankingIconImageView.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    replyCardStyle.headerStyle.rankingIconTintColor
                )
            )

        //留言作者等級文字色
        binding.authorRankingTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                replyCardStyle.headerStyle.rankingTextColor
            )
        )

        //留言發言時間文字色
        binding.replyCreateTimeTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                replyCardStyle.headerStyle.timeTextColor
            )
        )

        //留言內容文字色
        binding.replyContentTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                replyCardStyle.contentStyle.contentTextColor
            )
        )

        //留言按讚button
        binding.likeReplyIconImageView.setImageResource(replyCardStyle.footerStyle.likeIcon)
        // Icon and count get one shared color: likeActiveColor when the reply is highlighted as
        // liked, likeNonActiveColor otherwise.
        if (data.footer.likeIsHighlight) {
            setLikeIconTextTint(
                replyCardStyle.footerStyle.likeActiveColor,
                binding.likeReplyIconImageView,
                binding.likeReplyCountTextView
            )
        } else {
            setLikeIconTextTint(
                replyCardStyle.footerStyle.likeNonActiveColor,
                binding.likeReplyIconImageView,
                binding.likeReplyCountTextView
            )
        }
    }

    companion object {
        const val UNSET_COUNT = 0
    }

}
