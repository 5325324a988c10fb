/*
 * Drives the forum's follow-author flow and reports each outcome as a ForumNotificationEvent on
 * one MutableLiveData. checkFollowAuthor maps the follow state to CheckPhoneNotify or
 * NotFollowAuthor. checkRealLogin stops guests with NotLogin and otherwise follows the author,
 * posting CheckPhoneNotify on success or FollowFailure on failure. Screens can also post
 * FollowFailure or FollowSuccess directly, and isAuthorOpen exposes a remote-config flag read once
 * at construction.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.FollowAuthorUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.GetHasFollowEnRuUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.GetPushSettingAndSetAllEnableUseCase
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.forum.ForumNotificationEvent
import kotlinx.coroutines.launch

class ForumViewModel(
        private val getHasFollowEnRuUseCase: GetHasFollowEnRuUseCase,
        private val followAuthorUseCase: FollowAuthorUseCase,
        private val getPushSettingAndSetAllEnableUseCase: GetPushSettingAndSetAllEnableUseCase,
        private val loginUserAuthUseCase: LoginUserAuthUseCase,
        config: CustomRemoteConfig
) : ViewModel() {
    private val forumNotificationEvent = MutableLiveData<ForumNotificationEvent>()
    /**
     * Read once when the view model is built, so later remote-config changes do not reach
     * isAuthorOpen in this instance.
     */
    private val classReunionEnabled = config.getClassReunion()

    val isAuthorOpen: Boolean
        get() = classReunionEnabled

    /**
     * Posts use value, which LiveData accepts only on the main thread; viewModelScope coroutines
     * run there, and sendFollowFail and sentFollowSuccess must be called from it too.
     */
    val liveForumNotificationEvent: MutableLiveData<ForumNotificationEvent>
        get() = forumNotificationEvent

    fun sendFollowFail() {
        forumNotificationEvent.value = ForumNotificationEvent.FollowFailure
    }

    fun sentFollowSuccess() {
        forumNotificationEvent.value = ForumNotificationEvent.FollowSuccess
    }

    fun checkFollowAuthor() {
        viewModelScope.launch {
            if (getHasFollowEnRuUseCase.invoke()) {
                liveForumNotificationEvent.value = ForumNotificationEvent.CheckPhoneNotify
            } else {
                liveForumNotificationEvent.value = ForumNotificationEvent.NotFollowAuthor
            }
        }
    }

    fun checkRealLogin() {
        viewModelScope.launch {
            if (loginUserAuthUseCase.isGuestLogin()) {
                liveForumNotificationEvent.value = ForumNotificationEvent.NotLogin
            } else {
                // Non-guests go straight to following, without first checking whether they already
                // follow.
                followAuthor()
            }
        }
    }

    /**
     * Notifications are enabled only after a successful follow. That step runs in its own
     * coroutine, so followAuthor does not wait for it.
     */
    private fun followAuthor() {
        viewModelScope.launch {
            // The event is posted right after turnOnAllForumNotify launches, before push settings
            // have been changed.
            liveForumNotificationEvent.value = followAuthorUseCase()
                .fold(
                    onSuccess = {
                        turnOnAllForumNotify()
                        ForumNotificationEvent.CheckPhoneNotify
                    },
                    onFailure = {
                        Logg.debugLog("ForumViewModel", "followAuthor : ${it.message}")
                        ForumNotificationEvent.FollowFailure
                    }
                )
        }
    }

    private fun turnOnAllForumNotify() {
        viewModelScope.launch {
            getPushSettingAndSetAllEnableUseCase.invoke()
        }
    }
}
