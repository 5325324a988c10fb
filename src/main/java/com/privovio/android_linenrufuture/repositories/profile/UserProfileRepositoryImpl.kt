/*
 * Sends nickname and profile-image changes through CommonWeb and reduces each response to one
 * string, with a missing value becoming an empty string. Both calls run on the compute dispatcher
 * plus NonCancellable, so a started request finishes even if the caller is cancelled.
 */
package com.privovio.android_linenrufuture.repositories.profile

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponse
import java.io.File
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class UserProfileRepositoryImpl(
    private val commonWeb: CommonWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
): UserProfileRepository {

    override suspend fun changeNickName(nickName: String): Result<String> = withContext(
        context = dispatcherProvider.compute() + NonCancellable
    ) {
        // A failed Result passes through unchanged and only a success is mapped, so callers cannot
        // tell a null nickname from an empty one.
        commonWeb.changeNickname(newNickname = nickName)
            .map {
                it.nickname.orEmpty()
            }
    }

    override suspend fun changeUserPhoto(image: File): Result<String> = withContext(
        context = dispatcherProvider.compute() + NonCancellable
    ) {
        commonWeb.changeUserImage(isUseFbImage = false, newImageFile = image)
            .map {
                // As with the nickname, a null imagePath yields an empty string, not a failure.
                it.imagePath ?: ""
            }
    }
}
