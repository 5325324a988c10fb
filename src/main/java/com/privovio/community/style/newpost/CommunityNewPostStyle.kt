package com.privovio.community.style.newpost

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.community.R
import com.privovio.community.style.forum.detail.reply.header.ReplyHeaderStyle
import com.privovio.community.style.ranking.ShowUserRanking
import kotlinx.parcelize.Parcelize

/**
 * 新貼文頁面的樣式設定
 *
 * @param backgroundColor 背景色
 * @param title 新貼文標題
 * @param titleTextColor title文字顏色
 * @param cancelTextColor 取消文字顏色
 * @param publishUnableTextColor 無法發表時的文字顏色
 * @param publishAbleTextColor 可發表時的文字顏色
 * @param headerStyle Header的樣式設定
 * @param hint 輸入框提示文字
 * @param hintTextColor 輸入框提示文字顏色
 * @param inputTextColor 輸入文字顏色
 * @param cameraIcon 相機icons
 * @param photoIcon 照片icons
 * @param sendPhotoCardStyle 送出圖片/影片卡片樣式
 * @param showUserRanking 顯示使用者等級的相關設定
 **/
@Parcelize
data class CommunityNewPostStyle constructor(
    @ColorRes val backgroundColor: Int = R.color.community_cardbg,
    @StringRes val title : Int = R.string.community_new_post_page_title,
    @ColorRes val titleTextColor : Int = R.color.community_wordlight,
    @ColorRes val cancelTextColor : Int = R.color.community_wordlight,
    @ColorRes val publishUnableTextColor : Int = R.color.community_more,
    @ColorRes val publishAbleTextColor : Int = R.color.community_wordlight,

    val headerStyle: ReplyHeaderStyle = ReplyHeaderStyle(),

    @StringRes val hint : Int = R.string.community_newPost_hint_text,
    @ColorRes val hintTextColor : Int = R.color.community_newPost_hint_textColor,
    @ColorRes val inputTextColor : Int = R.color.community_wordlight,

    @DrawableRes val cameraIcon : Int = R.drawable.community_ic_camera,
    @DrawableRes val photoIcon : Int = R.drawable.community_ic_photo,

    val sendPhotoCardStyle: SendPhotoCardStyle = SendPhotoCardStyle(),

    val showUserRanking: ShowUserRanking = ShowUserRanking(),
) : Parcelable
