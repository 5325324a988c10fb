package com.privovio.community.style.video

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import com.privovio.community.style.common.SkeletonStyle
import com.privovio.community.style.video.post.VideoPostCardStyle
import com.privovio.community.style.web.CommunityWebStyle
import kotlinx.parcelize.Parcelize

/**
 * Community video style
 *
 * @property backgroundColor 背景顏色
 * @property skeletonStyle 骨架畫面樣式
 * @property detailStyle 貼文WebView樣式
 */
@Parcelize
data class CommunityVideoStyle(
    @ColorRes val backgroundColor: Int = R.color.community_cardbg,
    val skeletonStyle: SkeletonStyle = SkeletonStyle(skeletonCount = 6),
    val cardStyle: VideoPostCardStyle = VideoPostCardStyle(),
    val detailStyle: CommunityWebStyle = CommunityWebStyle(
        backgroundColor = android.R.color.black
    )
) : Parcelable {
}
