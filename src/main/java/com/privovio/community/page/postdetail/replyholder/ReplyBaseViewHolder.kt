/*
 * Base for reply-card view holders: subclasses implement onBind and use these helpers, which share
 * the ReplyCardStyle passed in, to format the like count, make URLs in reply text open
 * ForumWebViewActivity, and tint the like icon and count together.
 */
package com.privovio.community.page.postdetail.replyholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.community.model.ClickedSpanHelper
import com.privovio.community.page.forum.ForumWebViewActivity
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.variable.postdetail.Reply

abstract class ReplyBaseViewHolder(
    view: View,
    val style: ReplyCardStyle,
) : ForumBaseViewHolder(view) {

    abstract fun onBind(data: Reply)

    /**
     * 檢查留言喜歡次數
     */
    fun checkReplyLikeCount(value: Int): String =
        if (value == 0) ""
        else value.toString()

    /**
     * 設定超連結文字
     */
    fun setHyperlinkTextView(
        textView: TextView,
        textContent: String,
    ) {
        // Links take the color from style.contentStyle; tapping one builds a ForumWebViewActivity
        // intent for the tapped URL and starts it from the item view's context.
        ClickedSpanHelper(textView, textContent)
            .setLinkColor(style.contentStyle.hyperlinkColor)
            .setOnUrlClickListener {
                val url = it
                val context = itemView.context
                val intent = ForumWebViewActivity.createIntent(context, url)
                itemView.context.startActivity(intent)
            }
            .build()
    }

    /**
     * 設定按讚text、icon tint color
     */
    fun setLikeIconTextTint(
        @ColorRes
        colorRes: Int,
        imageView: ImageView,
        textview: TextView,
    ) {
        // colorRes is only a resource id, so it is resolved against the item's context first; icon
        // and text then get the same color.
        val tintColor = ContextCompat.getColor(
            itemView.context,
            colorRes
        )
        imageView.imageTintList = ColorStateList.valueOf(tintColor)
        textview.setTextColor(tintColor)
    }
}
