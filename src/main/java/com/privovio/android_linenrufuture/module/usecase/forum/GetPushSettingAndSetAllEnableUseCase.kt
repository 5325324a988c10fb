package com.privovio.android_linenrufuture.module.usecase.forum

/**
 * Suspends until the work finishes; the caller gets only Unit back.
 */
interface GetPushSettingAndSetAllEnableUseCase {
    suspend operator fun invoke()
}
