/*
 * Binds one text reply to its card. It loads the author's avatar round-cropped through Glide,
 * fills in the name, the optional ranking, the relative time, the linked message and the like
 * count, then paints colours from the ReplyCardStyle handed to the base holder. Because a holder
 * is reused for many replies, each bind sets the visibility, listeners and tints again instead of
 * relying on earlier state. Like taps go to an IReplyView reached through a weak reference, and
 * only while the reply is not highlighted as liked.
 */
package com.privovio.community.page.postdetail.replyholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.databinding.CommunityLayoutReplyTextBinding
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.postdetail.Reply

import java.lang.ref.WeakReference

/**
 * style is passed to ReplyBaseViewHolder and read back as style in onBind, while the weak
 * reference keeps this holder from holding the reply view alive.
 */
internal class ReplyTextViewHolder(
    private val binding: CommunityLayoutReplyTextBinding,
    style: ReplyCardStyle,
    private val showUserRanking: ShowUserRanking,
    private val requestManager: RequestManager,
    private val timeFormat: TimeFormat,
    private val iReplyView: WeakReference<IReplyView>,
) : ReplyBaseViewHolder(binding.root, style) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Data is written first and style colours last, and each listener is either set or cleared, so
     * a recycled holder shows none of the previous reply.
     */
    override fun onBind(data: Reply) {
        // Loading into the view replaces any earlier Glide request for it, and the circle-crop
        // option makes the avatar round.
        with(requestManager.load(data.author.profileUrl).apply(RequestOptions.circleCropTransform())) {
            into(binding.profileImageView)
        }
        binding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, data.author)
        }
        binding.authorNameTextView.text = data.author.displayName
        // ranking
        binding.rankingGroup.isVisible = false
        // With a null ranking the group stays hidden from the line above; otherwise it shows only
        // when isShowRanking returns true.
        data.author.ranking?.let { ranking ->
            val showRanking = showUserRanking.isShowRanking(ranking)
            binding.rankingGroup.isVisible = showRanking
            if (showRanking) {
                binding.authorRankingTextView.text = ranking.displayName

                // The icon is assigned only when the resource resolves to a VectorDrawable; any
                // other result leaves the image view as it was.
                ResourcesCompat.getDrawable(itemView.resources, ranking.iconDrawable, null)?.run {
                    if (this is VectorDrawable) {
                        binding.authorRankingIconImageView.setImageDrawable(this)
                    }
                }
            }
        }
        // 	CreateTime 貼文時間顯示 ( 距離現在時間 )
        binding.replyCreateTimeTextView.text = timeFormat.getDiffTimeText(nowCal, data.createTime, null)
        // A null message text becomes an empty string, so the hyperlink setter always gets a
        // non-null value.
        setHyperlinkTextView(binding.replyContentTextView, data.message.text.orEmpty())
        // footer
        binding.likeReplyCountTextView.text = checkReplyLikeCount(data.footer.likeCount)
        // 按讚
        if (data.footer.likeIsHighlight) {
            // An already liked reply gets a null listener, which also removes a listener left by
            // an earlier bind of this holder.
            binding.likeReplyTouchView.setOnClickListener(null)
        } else {
            binding.likeReplyTouchView.setOnClickListener {
                // If the reply view has been collected, get() returns null and the tap is ignored;
                // the lambda holds the reply from this bind.
                iReplyView.get()?.clickLikeReply(data)
            }
        }

        // 設置style樣式
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
        // header
        binding.authorNameTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.nameTextColor))
        // The ranking tint is applied even while the ranking group is hidden.
        binding.authorRankingIconImageView.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, style.headerStyle.rankingIconTintColor))
        binding.authorRankingTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.rankingTextColor))
        binding.replyCreateTimeTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.timeTextColor))
        // content
        binding.replyContentTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.contentTextColor))
        // footer
        binding.likeReplyIconImageView.setImageResource(style.footerStyle.likeIcon)
        // The tint follows the same flag as the click rule: a highlighted reply gets the active
        // colour and has no like listener.
        if (data.footer.likeIsHighlight) {
            setLikeIconTextTint(style.footerStyle.likeActiveColor, binding.likeReplyIconImageView, binding.likeReplyCountTextView)
        } else {
            setLikeIconTextTint(style.footerStyle.likeNonActiveColor, binding.likeReplyIconImageView, binding.likeReplyCountTextView)
        }
    }
}
