package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.view.more.UserProfileViewData
import java.io.File
import kotlinx.coroutines.flow.SharedFlow

interface UserProfileUseCase {
    /**
     * A SharedFlow, unlike a StateFlow, may have no current value when a collector arrives.
     */
    val outputUserProfileViewDataFlow: SharedFlow<UserProfileViewData>

    /**
     * Both change calls report their outcome as a Result of String.
     */
    suspend fun changeNickName(nickName: String): Result<String>

    suspend fun changeUserPhoto(file: File): Result<String>

    suspend fun fetchUserProfileData()

    val headImagePath: String

    /**
     * Synchronous, unlike changeNickName, which suspends and returns a Result.
     */
    var nickname: String
}
