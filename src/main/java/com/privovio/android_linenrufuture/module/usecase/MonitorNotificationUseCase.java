package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.monitor.notification.NotificationMonitorViewData;
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationNormalViewData;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each call suspends, then returns a Flow of lists. Monitor and normal notifications come through
 * separate methods.
 */
public interface MonitorNotificationUseCase {
   @Nullable
   Object getHistoryNotificationMonitor(@NotNull Continuation<? super Flow<? extends List<NotificationMonitorViewData>>> continuation);

   @Nullable
   Object getHistoryNotificationNormal(@NotNull Continuation<? super Flow<? extends List<NotificationNormalViewData>>> continuation);
}
