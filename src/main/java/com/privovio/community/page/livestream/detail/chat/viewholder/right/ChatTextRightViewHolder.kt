/*
 * Binds a text message sent by the current user, copying its content and formatted creation time
 * into the two text views.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.right

import com.privovio.community.databinding.CommunityLayoutLivestreamChatTextMeBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage

/**
 * 對話在自己方
 */
internal class ChatTextRightViewHolder(
    private val binding: CommunityLayoutLivestreamChatTextMeBinding,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {
    override fun onBind(data: ShowMessage) {
        // The content is shown as it is, with no trimming or formatting.
        binding.contentTextView.text = data.content

        // 時間
        binding.createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
    }
}
