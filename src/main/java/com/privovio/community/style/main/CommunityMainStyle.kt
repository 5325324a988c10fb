package com.privovio.community.style.main

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.community.R
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.style.newpost.CommunityNewPostStyle
import com.privovio.community.style.video.CommunityVideoStyle
import com.privovio.community.style.writing.CommunityWritingStyle
import kotlinx.parcelize.Parcelize

/**
 * 社群主頁面的樣式設定，包含論壇頁、看影片頁...等頁面樣式
 *
 * @param isShowTitle 是否顯示title，預設值為true
 * @param titleText title文字
 * @param titleTextColor title文字顏色
 * @param mainBackImage 左上角返回圖示
 * @param mainImageBackgroundColor 標題圖片背景色
 * @param mainImage 標題背景圖片
 * @param backgroundColor 背景色
 * @param forumStyle 論壇頁面樣式
 * @param newPostStyle 新貼文頁面樣式
 * @param videoStyle 影片頁面樣式
 * @param writingStyle 寫文章頁面樣式
 **/
@Parcelize
data class CommunityMainStyle constructor(
    val isShowTitle: Boolean = true,
    @StringRes val titleText: Int = R.string.community_page_name,
    @ColorRes val titleTextColor: Int = R.color.community_wordlight,
    @DrawableRes val mainBackImage: Int = R.drawable.community_ic_back,
    @ColorRes val mainImageBackgroundColor: Int = android.R.color.transparent,
    @DrawableRes val mainImage: Int = R.color.community_main_header_placeholder_backgroundColor,
    @ColorRes val backgroundColor: Int = R.color.community_cardbg,
    val forumStyle: CommunityForumStyle = CommunityForumStyle(),
    val newPostStyle: CommunityNewPostStyle = CommunityNewPostStyle(),
    val writingStyle: CommunityWritingStyle = CommunityWritingStyle(),
    val videoStyle: CommunityVideoStyle = CommunityVideoStyle(),
) : Parcelable
