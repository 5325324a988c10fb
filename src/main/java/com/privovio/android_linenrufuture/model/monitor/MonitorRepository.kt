package com.privovio.android_linenrufuture.model.monitor

import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignApiData
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionApiData
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanStrategy

/**
 * Writes that return a Result report their outcome through it. Reads return plain lists.
 */
interface MonitorRepository {
    suspend fun deleteSelnoVan(conditionId: Long): Result<Unit>

    suspend fun getSelnoVan(): List<SelnoVanConditionApiData>

    suspend fun getMonitorSignSetting(): List<MonitorSignApiData>

    suspend fun insertSelnoVan(strategyData: SelnoVanStrategy): Result<Unit>

    /**
     * Returns Unit with no Result, unlike the other writes, so a failure has no return value to
     * travel in.
     */
    suspend fun setMonitorSetting(signCategoryId: Int, needPush: Boolean)

    /**
     * conditionId selects which monitor the strategy is applied to.
     */
    suspend fun updateMonitor(conditionId: Long, selnoVanStrategy: SelnoVanStrategy): Result<Unit>

    /**
     * Changes only the push flag of the monitor with this id.
     */
    suspend fun updateNeedToPush(conditionId: Long, needToPush: Boolean): Result<Unit>
}
