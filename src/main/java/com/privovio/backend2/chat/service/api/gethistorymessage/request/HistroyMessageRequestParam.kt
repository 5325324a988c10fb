package com.privovio.backend2.chat.service.api.gethistorymessage.request

/**
 * Query of a history request; times in milliseconds, an unset bound is left out.
 */
data class HistroyMessageRequestParam(
    val fetchCount: Int,
    val startTime: Long? = null,
    val endTime: Long? = null
) {
    fun putQueryMap(map: MutableMap<String, String>): MutableMap<String, String> = map.apply {
        put("fetchCount", fetchCount.toString())
        startTime?.let { put("startTime", it.toString()) }
        endTime?.let { put("endTime", it.toString()) }
    }
}
