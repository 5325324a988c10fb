package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData;
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanStrategy;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only insert and modify return a Result. delete and setIsNeedPush return Unit and carry no
 * outcome.
 */
public interface SelnoVanUseCase {
    @Nullable
    Object deleteSelnoVan(long monitorId, @NotNull Continuation<? super Unit> continuation);

    /**
     * Returns Unit, so read the fetched strategies from getFlowSelnoVanList.
     */
    @Nullable
    Object fetchSelnoVanStrategiesFlow(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    StateFlow<List<SelnoVanConditionViewData>> getFlowSelnoVanList();

    @Nullable
    Object insertNewSelnoVan_gIAlu_s(@NotNull SelnoVanStrategy selnoVanStrategy, @NotNull Continuation<? super Result<Unit>> continuation);

    /**
     * Takes a whole view data item, not the id-plus-strategy pair that
     * MonitorRepository.updateMonitor_0E7RQCE needs.
     */
    @Nullable
    Object modifyMonitorStrategy_gIAlu_s(@NotNull SelnoVanConditionViewData selnoVanConditionViewData, @NotNull Continuation<? super Result<Unit>> continuation);

    @Nullable
    Object setIsNeedPush(long monitorId, boolean isNeedPush, @NotNull Continuation<? super Unit> continuation);
}
