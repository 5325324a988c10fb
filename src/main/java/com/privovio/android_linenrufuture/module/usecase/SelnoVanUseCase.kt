package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanStrategy
import kotlinx.coroutines.flow.StateFlow

/**
 * Only insert and modify return a Result. delete and setIsNeedPush return Unit and carry no
 * outcome.
 */
interface SelnoVanUseCase {
    suspend fun deleteSelnoVan(conditionId: Long)

    /**
     * Returns Unit, so read the fetched strategies from flowSelnoVanList.
     */
    suspend fun fetchSelnoVanStrategiesFlow()

    val flowSelnoVanList: StateFlow<List<SelnoVanConditionViewData>>

    suspend fun insertNewSelnoVan(strategy: SelnoVanStrategy): Result<Unit>

    /**
     * Takes a whole view data item, not the id-plus-strategy pair that
     * MonitorRepository.updateMonitor needs.
     */
    suspend fun modifyMonitorStrategy(data: SelnoVanConditionViewData): Result<Unit>

    suspend fun setIsNeedPush(conditionId: Long, needToPush: Boolean)
}
