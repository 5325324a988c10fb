package com.privovio.backend2.customgroup.service.api.common

/**
 * Kind of stocks a custom group holds.
 */
enum class CustomGroupType {
    All,
    Stock,
    Broker,
    Warrant,
    UsStock,
    Bond
}
