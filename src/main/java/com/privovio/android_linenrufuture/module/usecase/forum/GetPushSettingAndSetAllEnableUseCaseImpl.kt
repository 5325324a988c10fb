/*
 * Turns on each notification setting that the server reports as disabled. The setting list is
 * fetched first; a failed fetch is recorded to Crashlytics and treated as an empty list, so
 * nothing is changed. Each disabled setting that has a key is then enabled in turn, one suspending
 * call after another.
 */
package com.privovio.android_linenrufuture.module.usecase.forum

import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics

class GetPushSettingAndSetAllEnableUseCaseImpl(
    private val forumOceanRepository: ForumOceanRepository
) : GetPushSettingAndSetAllEnableUseCase {

    override suspend operator fun invoke(): Unit {
        forumOceanRepository.getUserNotifySetting()
            .fold(
                onSuccess = {
                    it
                },
                onFailure = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    emptyList()
                }
            ).forEach {
                val key = it.notifySettingKey
                // A setting without a key can't be addressed, so it is skipped. Enable must be
                // exactly false, so settings that are already on send no request.
                if (key != null && it.enable == false) {
                    forumOceanRepository.setNotifySetting(type = key, enable = true)
                        .onFailure {
                            // A failed update is only recorded, and the loop goes on with the
                            // remaining settings.
                            FirebaseCrashlytics.getInstance().recordException(it)
                        }
                }
            }

    }

}
