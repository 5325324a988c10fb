/*
 * The current period id, plus rise and fall counts, for one commKey.
 */
package com.privovio.backend2.portal.service.api.getactivitynowinfo

data class GetActivityNowInfo(
    val commKey: String?,
    val periodId: Long?,
    val riseCount: Int?,
    val fallCount: Int?
)
