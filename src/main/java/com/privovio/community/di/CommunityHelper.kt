/*
 * Resets local community state on logout by clearing every Room table and then overwriting the
 * stored user fields with default values, all on a background coroutine.
 */
package com.privovio.community.di

import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.forum.post.head.Author
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.getKoin

object CommunityHelper {
    fun logout() {
        // Runs fire-and-forget on IO, so logout returns before the reset finishes, and
        // NonCancellable keeps the work from being cut off midway.
        GlobalScope.launch(Dispatchers.IO + NonCancellable) {
            getKoin().apply {
                get<CommunityDatabase>().clearAllTables()
            }

            getKoin().get<CommunitySharedPreferences>(COMMUNITY_SHARED_PREFERENCES_NAME).apply {
                userRank = Author.UserRanking.Normal
                isProUser = false
                guid = ""
                authorId = -1L
                profileUrl = null
                displayName = ""
                stockTagsExpiredTime = 0
                stickerExpiredTime = 0
            }
        }
    }
}
