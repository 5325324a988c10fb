package com.privovio.android_linenrufuture.model.monitor;

import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionApiData;
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignApiData;
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanStrategy;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Writes that return a Result report their outcome through it. Reads return plain lists.
 */
public interface MonitorRepository {
    @Nullable
    Object deleteSelnoVan_gIAlu_s(long monitorId, @NotNull Continuation<? super Result<Unit>> continuation);

    @Nullable
    Object getSelnoVan(@NotNull Continuation<? super List<SelnoVanConditionApiData>> continuation);

    @Nullable
    Object getMonitorSignSetting(@NotNull Continuation<? super List<MonitorSignApiData>> continuation);

    @Nullable
    Object insertSelnoVan_gIAlu_s(@NotNull SelnoVanStrategy selnoVanStrategy, @NotNull Continuation<? super Result<Unit>> continuation);

    /**
     * Returns Unit with no Result, unlike the other writes, so a failure has no return value to
     * travel in.
     */
    @Nullable
    Object setMonitorSetting(int settingId, boolean isEnabled, @NotNull Continuation<? super Unit> continuation);

    /**
     * monitorId selects which monitor the strategy is applied to.
     */
    @Nullable
    Object updateMonitor_0E7RQCE(long monitorId, @NotNull SelnoVanStrategy selnoVanStrategy, @NotNull Continuation<? super Result<Unit>> continuation);

    /**
     * Changes only the push flag of the monitor with this id.
     */
    @Nullable
    Object updateNeedToPush_0E7RQCE(long monitorId, boolean needToPush, @NotNull Continuation<? super Result<Unit>> continuation);
}
