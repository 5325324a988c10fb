/*
 * Bundles a reply card's background color with its header, content and footer styles, so one
 * object configures the whole card.
 */
package com.privovio.community.style.forum.detail.reply

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import com.privovio.community.style.forum.detail.reply.content.ReplyContentStyle
import com.privovio.community.style.forum.detail.reply.footer.ReplyFooterStyle
import com.privovio.community.style.forum.detail.reply.header.ReplyHeaderStyle
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyCardStyle(
    @ColorRes val backgroundColor: Int = R.color.community_cardbg,
    val headerStyle: ReplyHeaderStyle = ReplyHeaderStyle(),
    val contentStyle: ReplyContentStyle = ReplyContentStyle(),
    val footerStyle: ReplyFooterStyle = ReplyFooterStyle()
) : Parcelable
