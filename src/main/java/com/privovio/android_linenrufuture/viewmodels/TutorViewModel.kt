/*
 * Keeps a per-member tutorial-read flag in shared preferences, keyed by the identity token's
 * member GUID, and mirrors it in hasReadTutor, which has no value until fetchIfUserReadTutor or
 * setTutorRead runs.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.backend2.base.model.setting.Setting

class TutorViewModel(
    private val sharedPreference: UserInformationSharedPreference,
    private val setting: Setting,
) : ViewModel() {

    private val tutorRead = MutableLiveData<Boolean>()
    val hasReadTutor: LiveData<Boolean> = tutorRead

    fun fetchIfUserReadTutor() {
        val userGuid = setting.identityToken.memberGuid
        // Members with no entry count as not read.
        val haveRead = sharedPreference.hasUserReadTutor
            .getOrDefault(userGuid, false)
        tutorRead.value = haveRead
    }

    fun setTutorRead(read: Boolean = true) {
        val userGuid = setting.identityToken.memberGuid
        // Copies the stored map so other members' flags are kept when it is written back.
        val hasSeenTags = sharedPreference.hasUserReadTutor.toMutableMap()
        hasSeenTags[userGuid] = read
        tutorRead.value = read
        sharedPreference.hasUserReadTutor = hasSeenTags
    }

}
