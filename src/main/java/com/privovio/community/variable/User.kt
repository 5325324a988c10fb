/*
 * A Parcelable record of the user's author details, app id and guid, which Builder fills from
 * CommunitySharedPreferences.
 */
package com.privovio.community.variable

import android.os.Parcelable

import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.forum.post.head.Author

import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    val author: Author,
    val appId: Int,
    val guid: String,
) : Parcelable {
    class Builder {
        /**
         * Reads each value from the preferences when called, so a later build picks up values
         * stored since; Author takes id, profile URL, display name and rank in that order.
         */
        fun build(sharedPreferences: CommunitySharedPreferences): User {
            return User(
                author =
                Author(
                    sharedPreferences.authorId,
                    sharedPreferences.profileUrl,
                    sharedPreferences.displayName,
                    sharedPreferences.userRank,
                ),
                appId = sharedPreferences.appId,
                guid = sharedPreferences.guid,
            )
        }
    }
}
