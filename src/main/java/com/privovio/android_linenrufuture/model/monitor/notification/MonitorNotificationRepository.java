package com.privovio.android_linenrufuture.model.monitor.notification;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * fetchHistoryMonitorNotification returns Unit, so its results can reach callers only through the
 * two StateFlows, which always hold a current list.
 */
public interface MonitorNotificationRepository {
    @Nullable
    Object fetchHistoryMonitorNotification(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    StateFlow<List<NotificationMonitorViewData>> getFlowMonitorNotificationData();

    @NotNull
    StateFlow<List<NotificationNormalViewData>> getFlowNormalNotificationData();
}
