package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MonitorSignUseCase {
   @Nullable
   Object getMonitorSignSettingFlow(@NotNull Continuation<? super Flow<? extends List<MonitorSignViewState>>> continuation);

   /**
    * Writes one setting at a time. The list is obtained separately by suspending.
    */
   @Nullable
   Object setOneMonitorSignSetting(@NotNull MonitorSignViewState monitorSignViewState, @NotNull Continuation<? super Unit> continuation);
}
