/*
 * Bundles a community's channel id, owner, supervisors and optional header drawable into one
 * Parcelable value.
 */
package com.privovio.community.variable

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.parcelize.Parcelize

/**
 * Despite its name, headerImageUrl holds a nullable drawable resource id, not a URL.
 */
@Parcelize
data class Community(
    val channelId: Long,
    val owner: Author,
    val supervisors: List<Author>,
    @DrawableRes val headerImageUrl: Int?
) : Parcelable
