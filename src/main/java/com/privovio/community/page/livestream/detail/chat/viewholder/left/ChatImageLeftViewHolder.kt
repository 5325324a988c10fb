/*
 * Binds another member's image message into its row. It sets the nickname, loads a circle-cropped
 * avatar, sizes the thumbnail view from the message's dimensions and loads the thumbnail into it,
 * then sets the formatted send time.
 */
package com.privovio.community.page.livestream.detail.chat.viewholder.left

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.databinding.CommunityLayoutLivestreamChatImageOtherBinding
import com.privovio.community.extension.dpToPx
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.variable.livestream.ShowMessage

/**
 *  他人訊息為圖片的 ViewHolder
 *
 *  @param binding 該layout 生成的 binding view
 *  @param requestManager 使用 Glide 載圖的物件
 *  @param timeFormat 將訊息時間格式化
 */
internal class ChatImageLeftViewHolder(
    private val binding: CommunityLayoutLivestreamChatImageOtherBinding,
    private val requestManager: RequestManager,
    private val timeFormat: IFormatTime
) : ChatBaseViewHolder(binding.root) {

    override fun onBind(data: ShowMessage) {
        binding.apply {
            // set name
            senderNickNameTextView.text = data.nickName

            // set head shot
            requestManager.load(data.memberImageUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(senderProfileImageView)
            // set content image
            contentImageView.layoutParams = contentImageView.layoutParams.apply {
                // A dimension is converted with dpToPx and truncated to Int, and a null dimension
                // gives 0. Both sides are assigned on every bind, so a recycled row never keeps
                // the size of an earlier image.
                height = data.thumbnailHeight?.run { dpToPx().toInt() } ?: 0
                width = data.thumbnailWidth?.run { dpToPx().toInt() } ?: 0
            }
            // The view's size is set before this load, so Glide can use it as the target size, and
            // fitCenter scales the thumbnail to fit inside it while keeping its aspect ratio.
            requestManager.load(data.thumbnailUrl)
                .fitCenter()
                .into(contentImageView)

            // set published time
            createTimeTextView.text = timeFormat.getTimeText(data.createTime, null)
        }
    }
}
