package com.privovio.cunstomgroup.model.popularstock

import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStock

/**
 * The popular stocks kept in the shared preferences, with their expiry in epoch seconds.
 */
data class PopularStockRecord(
    val stocks: List<PopularStock?>?,
    val expiredTime: Int
)
