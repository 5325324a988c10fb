/*
 * Join and correct counts for one commKey; either may be null.
 */
package com.privovio.backend2.portal.service.api.getmemberperformance

data class GetMemberPerformance(
    val commKey: String?,
    val joinCount: Int?,
    val correctCount: Int?
)
