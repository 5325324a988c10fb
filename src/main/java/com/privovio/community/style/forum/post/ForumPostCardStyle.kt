package com.privovio.community.style.forum.post

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import com.privovio.community.style.forum.post.content.PostContentStyle
import com.privovio.community.style.forum.post.footer.PostFooterStyle
import com.privovio.community.style.forum.post.header.PostHeaderStyle
import kotlinx.parcelize.Parcelize

/**
 * 論壇發文 card item 樣式
 *
 * @param backgroundColor 背景色
 * @param headerStyle header 樣式
 * @param contentStyle 內文樣式
 * @param footerStyle footer 樣式
 */
@Parcelize
data class ForumPostCardStyle(
    @ColorRes
    val backgroundColor: Int = R.color.community_cardbg,
    val headerStyle: PostHeaderStyle = PostHeaderStyle(),
    val contentStyle: PostContentStyle = PostContentStyle(),
    val footerStyle: PostFooterStyle = PostFooterStyle()
) : Parcelable
