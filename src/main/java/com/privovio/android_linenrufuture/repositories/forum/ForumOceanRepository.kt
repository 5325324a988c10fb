/*
 * Suspending forum operations that report success or failure as a Result rather than throwing,
 * covering a follow and relationship lookup that take no member argument, and push notification
 * settings.
 */
package com.privovio.android_linenrufuture.repositories.forum

import com.privovio.backend2.forumocean.service.api.notifysetting.NotifyPushSetting

interface ForumOceanRepository {

    suspend fun followEnRu(): Result<Unit>

    suspend fun getRelationWithEnRu(): Result<Int>

    /**
     * 取得推播預設設定
     */
    suspend fun getPushDefaultSetting(): Result<List<NotifyPushSetting>>

    suspend fun getUserNotifySetting(): Result<List<NotifyPushSetting>>

    /**
     * Since value defaults to an empty string, callers can switch a setting type on or off by
     * passing only type and enable.
     */
    suspend fun setNotifySetting(
        type: String,
        value: String = "",
        enable: Boolean
    ): Result<Unit>
}
