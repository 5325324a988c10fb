package com.privovio.domain_user_behavior.data.event

import java.io.File

/**
 * 事件專屬檔案
 *
 * @param file 事件檔案
 * @param events 事件儲存於檔案中
 */
data class EventFile(val file: File, val events: List<Event>)
