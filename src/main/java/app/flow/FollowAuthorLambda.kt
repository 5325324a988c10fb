package app.flow

import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.forum.ForumNotificationEvent
import com.privovio.android_linenrufuture.viewmodels.ForumViewModel

suspend fun ForumViewModel.followAuthorLambda() {
    // On success every forum notification is turned on before CheckPhoneNotify is emitted; any
    // failure becomes FollowFailure.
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
