/*
 * Binds a sticker message sent by the current user. It loads the message's image URL into the
 * sticker view with the given RequestManager and shows the formatted creation time. No view sizing
 * is applied here.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.right

import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutLivestreamChatStickerMeBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage

internal class ChatStickerRightViewHolder(
    private val binding: CommunityLayoutLivestreamChatStickerMeBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {
    override fun onBind(data: ShowMessage) {
        // 貼圖圖
        requestManager
            .load(data.imageUrl)
            .into(binding.stickerImageView)

        // 時間
        binding.createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
    }
}
