package com.privovio.domain_user_behavior.data.event

import java.util.Date

/**
 * @param time 事件發生時間
 */
data class Event(
    val name: String,
    val descriptions: Map<String, Any?>? = null,
    val time: Date = Date()
)
