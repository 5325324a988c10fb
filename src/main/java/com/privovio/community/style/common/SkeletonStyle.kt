package com.privovio.community.style.common

import android.os.Parcelable
import androidx.annotation.IntRange
import com.privovio.community.R
import kotlinx.parcelize.Parcelize

/**
 * Skeleton style.
 *
 * @property shimmerColor Shimmer 的顏色.
 * @property shimmerAngle Shimmer 的角度.
 * @property shimmerDuration Shimmer 的動畫時間(毫秒).
 * @property skeletonCount Skeleton 的數量.
 * @constructor Create empty Skeleton style
 */
@Parcelize
data class SkeletonStyle(
    val shimmerColor: Int = R.color.community_forumPost_shimmer_color,
    @IntRange(from = 0, to = 30) val shimmerAngle: Int = 20,
    val shimmerDuration: Int = 1000,
    val skeletonCount: Int = 8
) : Parcelable
