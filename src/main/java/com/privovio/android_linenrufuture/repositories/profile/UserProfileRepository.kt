package com.privovio.android_linenrufuture.repositories.profile

import java.io.File

/**
 * The member's nickname and head photo on the server; each change answers the stored value.
 */
interface UserProfileRepository {
    suspend fun changeNickName(nickName: String): Result<String>

    suspend fun changeUserPhoto(image: File): Result<String>
}
