package com.privovio.community.page.livestream.detail.chat.viewholder.left

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.databinding.CommunityLayoutLivestreamChatStickerOtherBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage

/**
 *  他人訊息為貼圖的 ViewHolder
 *
 *  @param binding 該layout 生成的 binding view
 *  @param requestManager 使用 Glide 載圖的物件
 *  @param timeFormat 將訊息時間格式化
 */
internal class ChatStickerLeftViewHolder(
    private val binding: CommunityLayoutLivestreamChatStickerOtherBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {

    /**
     * Holders are recycled, so each bind sets every view again.
     */
    override fun onBind(data: ShowMessage) {
        // The sticker loads from imageUrl with no transform and keeps the view's layout size; only
        // the avatar is cropped to a circle.
        binding.apply {
            // set name
            senderNickNameTextView.text = data.nickName

            // set head shot
            requestManager.load(data.memberImageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(senderProfileImageView)
            // set content image
            requestManager.load(data.imageUrl)
                .into(stickerImageView)

            // set published time
            createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
        }
    }

}
