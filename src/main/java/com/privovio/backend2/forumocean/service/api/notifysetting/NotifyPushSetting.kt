package com.privovio.backend2.forumocean.service.api.notifysetting

/**
 * A push setting: its key, sub type and whether it is on.
 */
data class NotifyPushSetting(
    val notifySettingKey: String?,
    val subType: String?,
    val enable: Boolean?
)
