package com.privovio.backend2.billing.service.common

/**
 * The member's authorization: its type and when it ends (epoch milliseconds).
 */
data class Authorization(
    val authenticityType: Int?,
    val expiredDate: Long?
)
