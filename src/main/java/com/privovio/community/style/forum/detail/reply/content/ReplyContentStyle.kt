/*
 * Holds color resource IDs for a reply's body text and for the hyperlinks inside it.
 */
package com.privovio.community.style.forum.detail.reply.content

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyContentStyle(
    @ColorRes val contentTextColor: Int = R.color.community_wordlight,
    @ColorRes val hyperlinkColor: Int = R.color.community_theme
) : Parcelable
