package com.privovio.community.style.writing

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.R
import com.privovio.community.style.common.SkeletonStyle
import com.privovio.community.style.writing.post.WritingPostCardStyle
import kotlinx.parcelize.Parcelize

/**
 * Style for the community writing posts
 */
@Parcelize
data class CommunityWritingStyle(
    @ColorRes
    val backgroundColor: Int = R.color.community_cardbg,
    val skeletonStyle: SkeletonStyle = SkeletonStyle(skeletonCount = 6),
    val cardStyle: WritingPostCardStyle = WritingPostCardStyle()
) : Parcelable
