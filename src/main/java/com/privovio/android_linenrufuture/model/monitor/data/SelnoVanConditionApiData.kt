/*
 * Carries one condition as plain fields: id, commKey, price, strategy as an Int and a push flag.
 */
package com.privovio.android_linenrufuture.model.monitor.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SelnoVanConditionApiData(
    val conditionId: Long,
    val commKey: String,
    val conditionPrice: Double,
    val strategyId: Int,
    val isNeedToPush: Boolean
)
