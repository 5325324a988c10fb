/*
 * Consumes an actor's mailbox one action at a time until the channel is closed, so edits to the
 * repository's subscriber list and notifications run in the order the actions were sent. Add and
 * unsubscribe actions edit the subscriber list, while realtime and API actions pass their data to
 * the repository's notify along with the current list.
 */
package app.repository.coroutines

import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl.Action
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl.Action.AddSubscriber
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl.Action.OnApi
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl.Action.OnException
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl.Action.OnRealtime
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl.Action.Unsubscribe
import kotlinx.coroutines.channels.ActorScope

class ActionProcessingCoroutine(
    private val repository: GetOtherQueryRepositoryImpl
) {
    suspend fun process(scope: ActorScope<Action>) {
        // Each action is handled fully before the next one is received, so a subscriber added by
        // an earlier action is included in a later notify.
        for (action in scope.channel) {
            when (action) {

                is AddSubscriber -> {
                    repository.subscribers.add(action.newSubscriber)
                }

                is OnRealtime -> {
                    repository.notify(repository.subscribers, action.data)
                }

                is OnApi -> {
                    repository.notify(repository.subscribers, action.data)
                }

                is Unsubscribe -> {
                    repository.subscribers.remove(action.subscriber)
                }

                // Errors are ignored here.
                is OnException -> Unit
            }
        }
    }
}
