package com.privovio.android_linenrufuture.model.monitor.notification

/**
 * 一般通知要呈現的資料
 */
data class NotificationNormalViewData(
    val id: Long,
    val title: String,
    val content: String,
    val time: Long
)
