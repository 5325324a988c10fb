package com.privovio.android_linenrufuture.repositories;

import com.privovio.android_linenrufuture.model.userauthorization.data.TrialRemoteConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * getConfig is synchronous; the quota calls suspend.
 */
public interface TrialRepository {
    @NotNull
    TrialRemoteConfig getConfig();

    /**
     * Suspends, then yields the quota as a boxed Integer.
     */
    @Nullable
    Object getTrailQuota(@NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object setQuotaMinusOne(@NotNull Continuation<? super Boolean> continuation);

    /**
     * count is passed through as given; the Boolean reports the outcome.
     */
    @Nullable
    Object setTrialQuotaUsed(int count, @NotNull Continuation<? super Boolean> continuation);

    /**
     * TrialException values are published on a SharedFlow, which many collectors can observe.
     */
    @NotNull
    SharedFlow<TrialRepositoryImpl.TrialException> getFlowException();
}
