package com.privovio.community.style.forum.detail

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.community.R
import com.privovio.community.style.common.EditTextStyle
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.newpost.SendPhotoCardStyle
import kotlinx.parcelize.Parcelize

/**
 * 文章顯示介面樣式。
 * @property backgroundColor 背景顏色
 * @property title      title.
 * @property backIcon 返回按鈕圖示。
 * @property postCardStyle 文章內容樣式。
 * @property replyCardStyle 回覆內容樣式。
 * @property editTextStyle 編輯回覆樣式
 * @property editSpaceBackgroundColor 留言區背景顏色
 * @property sendIcon 送出按鈕圖片
 * @property photoIcon 留言框的相片圖示。
 * @property sendPhotoCardStyle 相片卡的樣式。
 * @property moreActionBackgroundColor 其他Action背景顏色
 * @property moreActionTextColor 其他Action TEXT顏色
 */
@Parcelize
data class ForumPostDetailStyle(
    @ColorRes val backgroundColor: Int = R.color.community_cardbg,
    @StringRes val title: Int = R.string.community_page_name,
    @ColorRes val titleTextColor: Int = R.color.community_wordlight,
    @DrawableRes val backIcon: Int = R.drawable.community_ic_back,

    val postCardStyle: ForumPostCardStyle = ForumPostCardStyle(),

    val replyCardStyle: ReplyCardStyle = ReplyCardStyle(),

    val editTextStyle: EditTextStyle = EditTextStyle(),

    @ColorRes val editSpaceBackgroundColor: Int = R.color.community_stock,

    @DrawableRes val sendIcon: Int = R.drawable.community_ic_send,
    @ColorRes val sendIconTintColor: Int = R.color.community_theme,

    @DrawableRes val photoIcon: Int = R.drawable.community_ic_photo,
    val sendPhotoCardStyle: SendPhotoCardStyle = SendPhotoCardStyle(),

    //顯示其他 action 使用的背景顏色
    @ColorRes val moreActionBackgroundColor: Int = R.color.community_forum_post_divider_color,
    @ColorRes val moreActionTextColor: Int = R.color.community_forum_post_header_post_write_hint_textColor
) : Parcelable
