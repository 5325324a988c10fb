/*
 * Closed set of forum page intents: InitSetting carries settings, EnterPostDefault carries no
 * data.
 */
package com.privovio.stockauthorityforum.model.pageintent

import com.privovio.stockauthorityforum.model.data.ForumSettingInfo

sealed class ForumPageIntent {
    data class InitSetting(val settingInfo: ForumSettingInfo) : ForumPageIntent()

    object EnterPostDefault : ForumPageIntent()
}
