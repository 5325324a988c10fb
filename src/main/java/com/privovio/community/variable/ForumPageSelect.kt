/*
 * Parcelable flags for the forum page banners; only the post announcement banner is on by default.
 */
package com.privovio.community.variable

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ForumPageSelect(
    //公告 Banner
    val isShowAnnouncement: Boolean = false,
    //促銷 Banner
    val isShowPromotions: Boolean = false,
    //發文公告 Banner
    val isShowPostAnnouncement: Boolean = true,
) : Parcelable
