/*
 * Displays live-stream chat messages in a RecyclerView as rows from other members or from the
 * current user, with a layout chosen per message type. Being a ListAdapter, it diffs each
 * submitted list on a background thread with the callback below and then applies the changes.
 * getItemViewType turns a message's type into an int. onCreateViewHolder maps that int back to a
 * ShowMessage.Type and inflates the matching binding and holder. onBindViewHolder then hands the
 * message to that holder. Every holder shares the same timeFormat, and all but the own-text holder
 * also share the Glide requestManager given to the adapter.
 */
package com.privovio.community.page.livestream.detail.chat

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.bumptech.glide.RequestManager
import com.privovio.community.databinding.CommunityLayoutLivestreamChatImageMeBinding
import com.privovio.community.databinding.CommunityLayoutLivestreamChatImageOtherBinding
import com.privovio.community.databinding.CommunityLayoutLivestreamChatStickerMeBinding
import com.privovio.community.databinding.CommunityLayoutLivestreamChatStickerOtherBinding
import com.privovio.community.databinding.CommunityLayoutLivestreamChatTextMeBinding
import com.privovio.community.databinding.CommunityLayoutLivestreamChatTextOtherBinding
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.page.livestream.detail.chat.viewholder.ChatBaseViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.left.ChatImageLeftViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.left.ChatStickerLeftViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.left.ChatTextLeftViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.right.ChatImageRightViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.right.ChatStickerRightViewHolder
import com.privovio.community.page.livestream.detail.chat.viewholder.right.ChatTextRightViewHolder
import com.privovio.community.utils.ChatTimeFormat
import com.privovio.community.variable.livestream.ShowMessage

/**
 *  聊天室 Adapter
 *
 *  @param diffCallback Adapter 判斷資料是否需刷新的方法
 *  @param timeFormat 時間格式化
 */
class LiveStreamChatAdapter(
    diffCallback: DiffUtil.ItemCallback<ShowMessage> = object : DiffUtil.ItemCallback<ShowMessage>() {
        /**
         * Row identity is the message id, so a message whose id survives a new list is updated in
         * place instead of being removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: ShowMessage, newItem: ShowMessage): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses ShowMessage's own equality, so which fields trigger a rebind depends on how
         * ShowMessage defines equals.
         */
        override fun areContentsTheSame(oldItem: ShowMessage, newItem: ShowMessage): Boolean {
            return oldItem == newItem
        }

        // 回傳非 null 的 payload，避免整個項目重繪
        override fun getChangePayload(oldItem: ShowMessage, newItem: ShowMessage): Any? {
            // Any non-null value would do here; 0 carries no meaning. A non-null payload lets the
            // default item animator reuse the same holder instead of cross-fading to a new one.
            // Only the two-argument onBindViewHolder is overridden, so the holder still rebinds
            // every field.
            return 0
        }
    },
    private val timeFormat: IFormatTime = ChatTimeFormat(),
    private val requestManager: RequestManager
) : ListAdapter<ShowMessage, ChatBaseViewHolder>(diffCallback) {

    // Each message type maps to its own view type, and onCreateViewHolder must be able to map
    // every such int back to a Type.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).messageType.type
    }

    // Runs both for new rows and for payload updates, so holders must set every view on each bind.
    override fun onBindViewHolder(holder: ChatBaseViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBaseViewHolder {
        // This when is used as an expression and has no else branch, so every Type constant needs
        // a branch here or the code won't compile. For example, a NEWS message yields NEWS.type as
        // its view type and ends up in the left text layout.
        return when (ShowMessage.Type.getMessageType(value = viewType)) {
            // Five types share the other-member text layout, so NONE, BROKERAGE, INVITED and NEWS
            // all render like a plain text message from someone else.
            ShowMessage.Type.TEXT_OTHER,
            ShowMessage.Type.NONE,
            ShowMessage.Type.BROKERAGE,
            ShowMessage.Type.INVITED,
            ShowMessage.Type.NEWS -> {
                // The parent supplies layout params, and attachToRoot is false because
                // RecyclerView attaches the row view itself.
                val binding =
                    CommunityLayoutLivestreamChatTextOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChatTextLeftViewHolder(
                    binding = binding,
                    requestManager = requestManager,
                    timeFormat = timeFormat
                )
            }
            ShowMessage.Type.IMAGE_OTHER -> {
                val binding =
                    CommunityLayoutLivestreamChatImageOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChatImageLeftViewHolder(
                    binding = binding,
                    requestManager = requestManager,
                    timeFormat = timeFormat
                )
            }
            ShowMessage.Type.STICKER_OTHER -> {
                val binding =
                    CommunityLayoutLivestreamChatStickerOtherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChatStickerLeftViewHolder(
                    binding = binding,
                    requestManager = requestManager,
                    timeFormat = timeFormat
                )
            }
            // Unlike every other branch, the own-text holder is built without the requestManager.
            ShowMessage.Type.TEXT_ME -> {
                val binding =
                    CommunityLayoutLivestreamChatTextMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChatTextRightViewHolder(
                    binding = binding,
                    timeFormat = timeFormat
                )
            }
            ShowMessage.Type.IMAGE_ME -> {
                val binding =
                    CommunityLayoutLivestreamChatImageMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChatImageRightViewHolder(
                    binding = binding,
                    requestManager = requestManager,
                    timeFormat = timeFormat
                )
            }
            ShowMessage.Type.STICKER_ME -> {
                val binding =
                    CommunityLayoutLivestreamChatStickerMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChatStickerRightViewHolder(
                    binding = binding,
                    requestManager = requestManager,
                    timeFormat = timeFormat
                )
            }
        }
    }


}
