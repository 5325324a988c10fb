package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState
import kotlinx.coroutines.flow.Flow

interface MonitorSignUseCase {
    suspend fun getMonitorSignSettingFlow(): Flow<List<MonitorSignViewState>>

    /**
     * Writes one setting at a time. The list is obtained separately by suspending.
     */
    suspend fun setOneMonitorSignSetting(state: MonitorSignViewState)
}
