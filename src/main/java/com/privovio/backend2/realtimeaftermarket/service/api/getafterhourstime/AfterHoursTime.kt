package com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime

/**
 * 盤後交易時段 (epoch millis)
 */
data class AfterHoursTime(
    val startTime: Long?,
    val endTime: Long?
)
