package com.privovio.android_linenrufuture.view.indexandfuture.data

import androidx.annotation.StringRes

/**
 * 畫面圖表的設定狀態
 * @param settingNameResourceId 設定名稱的字串資源 id
 * @param labels 複選狀態的選項
 * @param isSwitchOn 圖表開關是否開啟
 * @param eventName 事件名稱
 * @param isTrialLocked 試用鎖(試用鎖代表是由試用功能的狀況所造成鎖起來的)
 */
data class ChartSettingState(
    @StringRes val settingNameResourceId: Int,
    val labels: List<String>,
    val isSwitchOn: Boolean,
    val eventName: String,
    val isTrialLocked: Boolean = false
)
