/*
 * Holds a list of integer tags as a Parcelable for bundles.
 */
package com.privovio.community.page.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoTags(
    val tagList: List<Int>
) : Parcelable
