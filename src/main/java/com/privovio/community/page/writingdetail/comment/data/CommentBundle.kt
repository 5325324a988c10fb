/*
 * Parcelable holder for a comment's id, text and count, for Android Bundles or Intents.
 */
package com.privovio.community.page.writingdetail.comment.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentBundle(
    val id: Long,
    val comment: String,
    val commentCount: Int
) : Parcelable
