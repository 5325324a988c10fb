package com.privovio.community.page.livestream.detail.chat.viewholder.left

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.databinding.CommunityLayoutLivestreamChatTextOtherBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage

/**
 *  他人訊息為文字的 ViewHolder
 *
 *  @param binding 該layout 生成的 binding view
 *  @param requestManager 使用 Glide 載圖的物件
 *  @param timeFormat 將訊息時間格式化
 */
internal class ChatTextLeftViewHolder(
    private val binding: CommunityLayoutLivestreamChatTextOtherBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {

    /**
     * Holders are recycled, so each bind sets every view again to replace the previous message.
     */
    override fun onBind(data: ShowMessage) {
        // Only the avatar goes through Glide; text and time are plain assignments, and getTimeText
        // always gets null as its second argument here.
        binding.apply {
            // set name
            senderNickNameTextView.text = data.nickName
            // set content
            contentTextView.text = data.content
            // set head shot
            requestManager.load(data.memberImageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(senderProfileImageView)
            // set published time
            createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
        }
    }
}
