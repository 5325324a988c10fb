/*
 * Binds one reply into the video-reply layout, following the same steps as the text holder. The
 * avatar loads round through Glide and opens the author via an out-event on tap. The name, the
 * optional ranking, the time since posting, the linked text and the like count come from the
 * Reply. The ReplyCardStyle colours are applied after the data. The shown code reads only the
 * reply's text message from the data, and a like tap reaches the weakly held IReplyView only when
 * the reply is not yet highlighted.
 */
package com.privovio.community.page.postdetail.replyholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.databinding.CommunityLayoutReplyVideoBinding
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.postdetail.Reply

import java.lang.ref.WeakReference

/**
 * The binding supplies the root view for the base holder, and the IReplyView is held weakly so an
 * adapter holding this holder does not keep it reachable.
 */
internal class ReplyVideoViewHolder(
    private val binding: CommunityLayoutReplyVideoBinding,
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
     * Called for each reuse of the holder, so visibility, listeners and tints are set again every
     * time.
     */
    override fun onBind(data: Reply) {
        // The request is built with a circle-crop transform and started into the avatar view,
        // replacing any earlier request made for that view.
        with(
            requestManager
                .load(data.author.profileUrl)
                .apply(RequestOptions.circleCropTransform())
        ) {
            into(binding.profileImageView)
        }
        binding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, data.author)
        }
        binding.authorNameTextView.text = data.author.displayName
        // ranking
        binding.rankingGroup.isVisible = false
        // The ranking group is hidden first, so a null ranking or a false isShowRanking result
        // leaves it hidden.
        data.author.ranking?.let { ranking ->
            val showRanking = showUserRanking.isShowRanking(ranking)
            binding.rankingGroup.isVisible = showRanking
            if (showRanking) {
                binding.authorRankingTextView.text = ranking.displayName

                // A drawable that is missing or is not a VectorDrawable is skipped, and the icon
                // view keeps its prior image.
                ResourcesCompat.getDrawable(itemView.resources, ranking.iconDrawable, null)?.run {
                    if (this is VectorDrawable) {
                        binding.authorRankingIconImageView.setImageDrawable(this)
                    }
                }
            }
        }
        // 	CreateTime 貼文時間顯示 ( 距離現在時間 )
        binding.replyCreateTimeTextView.text = timeFormat.getDiffTimeText(nowCal, data.createTime, null)
        // The message text may be null, and orEmpty turns it into "" before it is linkified.
        setHyperlinkTextView(binding.replyContentTextView, data.message.text.orEmpty())
        // footer
        binding.likeReplyCountTextView.text = checkReplyLikeCount(data.footer.likeCount)
        // 按讚
        if (data.footer.likeIsHighlight) {
            // A highlighted (liked) reply has its like listener cleared, so a listener set on an
            // earlier, unliked bind cannot fire.
            binding.likeReplyTouchView.setOnClickListener(null)
        } else {
            binding.likeReplyTouchView.setOnClickListener {
                // The reply from this bind is passed on; nothing happens once the weak reference
                // has been cleared.
                iReplyView.get()?.clickLikeReply(data)
            }
        }

        // 設置style樣式
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
        // header
        binding.authorNameTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.nameTextColor))
        // The ranking icon tint comes from the header style and is set even when no ranking shows.
        binding.authorRankingIconImageView.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(itemView.context, style.headerStyle.rankingIconTintColor))
        binding.authorRankingTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.rankingTextColor))
        binding.replyCreateTimeTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.timeTextColor))
        // content
        binding.replyContentTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.contentTextColor))
        // footer
        binding.likeReplyIconImageView.setImageResource(style.footerStyle.likeIcon)
        // The like icon and the count share one tint: likeActiveColor when highlighted, otherwise
        // likeNonActiveColor.
        if (data.footer.likeIsHighlight) {
            setLikeIconTextTint(style.footerStyle.likeActiveColor, binding.likeReplyIconImageView, binding.likeReplyCountTextView)
        } else {
            setLikeIconTextTint(style.footerStyle.likeNonActiveColor, binding.likeReplyIconImageView, binding.likeReplyCountTextView)
        }
    }
}
