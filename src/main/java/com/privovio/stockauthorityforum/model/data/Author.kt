/*
 * Parcelable author record keyed by channelId; level defaults to NORMAL when omitted.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Author(
    val channelId: Long,
    val channelName: String,
    val image: String,
    val level: AuthorLevel = AuthorLevel.NORMAL
) : Parcelable
