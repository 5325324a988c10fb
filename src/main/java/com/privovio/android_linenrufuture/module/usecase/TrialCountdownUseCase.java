package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.userauthorization.data.TrialRemoteConfig;
import com.privovio.android_linenrufuture.model.userauthorization.data.TrialState;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TrialCountdownUseCase {
   @NotNull
   TrialRemoteConfig getConfig();

   @NotNull
   StateFlow<TrialState> getFlowTrialState();

   /**
    * Errors arrive as a Flow of Throwable, which is itself obtained by suspending.
    */
   @Nullable
   Object onException(@NotNull Continuation<? super Flow<? extends Throwable>> continuation);

   void stopTrial();

   /**
    * Suspends, then returns a StateFlow of the same type that getFlowTrialState exposes.
    */
   @Nullable
   Object startTrail(@NotNull Continuation<? super StateFlow<TrialState>> continuation);
}
