/*
 * Binds a chat image message sent by the current user: it loads the thumbnail, sizes the image
 * view from the message's thumbnail dimensions, loads the thumbnail again with fit-center scaling,
 * and shows the creation time formatted through IFormatTime.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.right

import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutLivestreamChatImageMeBinding
import com.privovio.community.extension.dpToPx
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage

internal class ChatImageRightViewHolder(
    private val binding: CommunityLayoutLivestreamChatImageMeBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {

    override fun onBind(data: ShowMessage) {
        // 撈圖
        requestManager
            .load(data.thumbnailUrl)
            .into(binding.contentImageView)

        // 寬高
        binding.contentImageView.layoutParams = binding.contentImageView.layoutParams.apply {
            // Thumbnail sizes are in dp and are converted to whole pixels. A missing value
            // collapses that side to 0, so a null width gives a zero-width image.
            height = data.thumbnailHeight?.dpToPx()?.toInt() ?: 0
            width = data.thumbnailWidth?.dpToPx()?.toInt() ?: 0
        }
        requestManager
            .load(data.thumbnailUrl)
            .fitCenter()
            .into(binding.contentImageView)

        // 時間
        binding.createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
    }
}
