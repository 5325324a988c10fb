/*
 * Drains a channel of fetch results into the live stream view model. Each success sets the online
 * member count and the message list, and each failure is stored as the latest fetch error.
 */
package app.listeners3

import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.variable.livestream.ShowMessage
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

/**
 * 收取動態訊息
 */
class ShowMessageCollector(
    private val channel: ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>>,
    private val model: LiveStreamDetailViewModel
) {

    /**
     * 開始收取
     */
    suspend fun collect() {
        // This suspends until the channel is closed, and it cancels the channel if this coroutine
        // fails or is cancelled.
        channel.consumeEach { result ->
            result
                .onSuccess {
                    model._onlineMemberCount.value = it.first
                    model._showMessages.value = model.scrollToTopActionQueue to it.second
                }
                .onFailure { error ->
                    model._fetchLatestError.value = error
                }
        }
    }
}
