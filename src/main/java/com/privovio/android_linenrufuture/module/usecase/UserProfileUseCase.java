package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.view.more.UserProfileViewData;

import java.io.File;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfileUseCase {
    /**
     * A SharedFlow, unlike a StateFlow, may have no current value when a collector arrives.
     */
    @NotNull
    SharedFlow<UserProfileViewData> getOutputUserProfileViewDataFlow();

    /**
     * Both change calls report their outcome as a Result of String.
     */
    @Nullable
    Object changeNickName_gIAlu_s(@NotNull String nickName, @NotNull Continuation<? super Result<String>> continuation);

    @Nullable
    Object changeUserPhoto_gIAlu_s(@NotNull File file, @NotNull Continuation<? super Result<String>> continuation);

    @Nullable
    Object fetchUserProfileData(@NotNull Continuation<? super Unit> continuation);

    @NotNull
    String getHeadImagePath();

    @NotNull
    String getNickname();

    /**
     * Synchronous, unlike changeNickName_gIAlu_s, which suspends and returns a Result.
     */
    void setNickname(@NotNull String nickname);
}
