/*
 * One ranking row: the position, member guid and correct count.
 */
package com.privovio.backend2.portal.service.api.getranking

data class GetRanking(
    val ranking: Int?,
    val memberGuid: String?,
    val correctCount: Int?
)
