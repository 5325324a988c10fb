/*
 * Wire form of the after-hours window. Gson reads StartTime and EndTime beside the CMoneyError
 * fields, and toRealResponse copies the two times into AfterHoursTime, leaving the error part
 * behind.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class AfterHoursTimeWithError(
    @SerializedName("StartTime")
    val startTime: Long?,
    @SerializedName("EndTime")
    val endTime: Long?
) : CMoneyError(), IWithError<AfterHoursTime> {
    override fun toRealResponse() = AfterHoursTime(startTime = startTime, endTime = endTime)
}
