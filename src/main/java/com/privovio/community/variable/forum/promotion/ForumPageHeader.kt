/*
 * Parcelable forum-page header holding promotions plus an optional announcement and profile image
 * URL; every field defaults to empty or null.
 */
package com.privovio.community.variable.forum.promotion

import android.os.Parcelable
import com.privovio.community.variable.forum.post.ForumViewData
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForumPageHeader(
    val promotions: List<ForumPromotion> = listOf(),
    val announcement: String? = null,
    val profileImageUrl: String? = null
) : Parcelable, ForumViewData
