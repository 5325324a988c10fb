package com.privovio.backend2.customgroup2.service.api.data

/**
 * @param documentOrders group id to its 1-based position
 */
data class UserConfiguration(
    val documentOrders: Map<String, Int>?
)
