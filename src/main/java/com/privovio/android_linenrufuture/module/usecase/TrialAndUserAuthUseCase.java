package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType;
import com.privovio.android_linenrufuture.model.userauthorization.data.TrialState;
import com.privovio.android_linenrufuture.view.indexandfuture.data.TrialViewConfigData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TrialAndUserAuthUseCase {
   @NotNull
   Flow<Boolean> getFlowUserIsProOrTrial();

   @NotNull
   StateFlow<EnRuFutureAuthorizationType> getTrialAuthState();

   /**
    * Does not suspend, while startTrial does, so stopping works outside a coroutine.
    */
   void stopTrial();

   long getTrialLastingSecondConfig();

   @NotNull
   TrialViewConfigData getTrialViewConfig();

   @Nullable
   Object startTrial(@NotNull Continuation<? super Unit> continuation);

   /**
    * Mutable, so callers can set the trial state directly without going through startTrial or
    * stopTrial.
    */
   @NotNull
   MutableStateFlow<TrialState> getFlowTrialState();
}
