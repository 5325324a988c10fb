/*
 * Parcelable pair of an id and url for passing through Android Bundles or Intents.
 */
package com.privovio.community.page.writingdetail.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WritingDetailBundle(
    val id: Long,
    val url: String
) : Parcelable
