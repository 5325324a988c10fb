/*
 * Carries one push setting: its id, its name and the isNeedPush flag.
 */
package com.privovio.android_linenrufuture.model.monitor.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MonitorSignApiData(
    val pushSettingId: Int,
    val isNeedPush: Boolean,
    val settingName: String
)
