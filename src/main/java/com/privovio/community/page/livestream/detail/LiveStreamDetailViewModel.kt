/*
 * Backs a chat room screen: initChatroom loads the room's messages and then starts the new-message
 * stream, while sendText, sendSticker and sendImage post through the same repository. Every
 * message list is published paired with one shared queue of scroll-to-top tokens, and each
 * successful send adds a token to that queue. Failures surface as one-shot error events, one per
 * operation. When the ViewModel is cleared, it queues a background delete job for each photo path
 * stored in the DAO.
 */
package com.privovio.community.page.livestream.detail

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.privovio.community.model.livestream.detail.chat.ChatRepository
import com.privovio.community.source.local.photo.PhotoPathDao
import com.privovio.community.utils.Event
import com.privovio.community.utils.MutableEvent
import com.privovio.community.utils.camara.PhotoTempFileRemoveWorker
import com.privovio.community.variable.User
import com.privovio.community.variable.livestream.ShowMessage
import java.util.ArrayDeque
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

class LiveStreamDetailViewModel(
    private val context: Context,
    user: User,
    private val photoDao: PhotoPathDao,
    private val roomId: Int,
    private val chatProRepository: ChatRepository
) : ViewModel() {

    /**
     * Holds one Unit per successful send and is never drained here. The same deque instance rides
     * along with every message list, so an observer can tell whether a send is pending.
     */
    private val scrollToTopActionQueueSource = lazy {
        ArrayDeque<Unit>()
    }

    /**
     * Starts with the shared queue and an empty list, so observers get a value before any load
     * finishes.
     */
    private val showMessagesSource = lazy {
        MutableLiveData<Pair<Queue<Unit>, List<ShowMessage>>>().apply {
            val initQueue = scrollToTopActionQueueSource.value
            val emptyData = Pair(initQueue, emptyList<ShowMessage>())
            value = emptyData
        }
    }
    /**
     * Reading value here forces the lazy block during construction, so the LiveData always exists
     * before any coroutine writes to it.
     */
    val showMessages: LiveData<Pair<Queue<Unit>, List<ShowMessage>>> = showMessagesSource.value

    private val onlineMemberCountSource = lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }
    val onlineMemberCount: LiveData<Int> = onlineMemberCountSource.value

    private val initErrorSource: Lazy<MutableEvent<Throwable?>> = lazy {
        MutableEvent<Throwable?>(null)
    }
    val initError: Event<Throwable?> = initErrorSource.value

    private val fetchLatestErrorSource: Lazy<MutableEvent<Throwable?>> = lazy {
        MutableEvent<Throwable?>(null)
    }
    val fetchLatestError: Event<Throwable?> = fetchLatestErrorSource.value

    private val fetchOldErrorSource: Lazy<MutableEvent<Throwable?>> = lazy {
        MutableEvent<Throwable?>(null)
    }
    val fetchOldError: Event<Throwable?> = fetchOldErrorSource.value

    private val sendTextErrorSource: Lazy<MutableEvent<Throwable?>> = lazy {
        MutableEvent<Throwable?>(null)
    }
    val sendTextError: Event<Throwable?> = sendTextErrorSource.value

    private val sendStickerErrorSource: Lazy<MutableEvent<Throwable?>> = lazy {
        MutableEvent<Throwable?>(null)
    }
    val sendStickerError: Event<Throwable?> = sendStickerErrorSource.value

    private val sendImageErrorSource: Lazy<MutableEvent<Throwable?>> = lazy {
        MutableEvent<Throwable?>(null)
    }
    val sendImageError: Event<Throwable?> = sendImageErrorSource.value

    private val sendTextSuccessSource: Lazy<MutableEvent<Unit?>> = lazy {
        MutableEvent<Unit?>(null)
    }
    val sendTextSuccess: Event<Unit?> = sendTextSuccessSource.value

    /**
     * Non-null exactly while a stream is active; fetchNewMessages and initChatroom use it as the
     * guard against starting a second stream.
     */
    private var newMessagesChannel: ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>>? = null

    @ExperimentalCoroutinesApi
    fun fetchNewMessages() {
        // Both checks return silently: with no connection nothing is started, and a second call
        // while a stream exists is ignored.
        if (chatProRepository.hasConnect.not()) return
        if (newMessagesChannel != null) return

        val channel = chatProRepository
            .fetchNewMessages(roomId, viewModelScope, 0)
        newMessagesChannel = channel

        // The loop ends only when the channel closes or is cancelled. A failed item does not stop
        // it; it just fires a fetchLatestError event and waits for the next item.
        viewModelScope.launch {
            // Each received item carries the online member count and the latest messages
            for (result in channel) {
                result
                    .onSuccess { (onlineCount, messages) ->
                        onlineMemberCountSource.value.value = onlineCount
                        // Each success replaces the whole published list. It also updates the
                        // online count first, so both values come from the same item.
                        showMessagesSource.value.value = Pair(scrollToTopActionQueueSource.value, messages)
                    }
                    .onFailure { throwable ->
                        fetchLatestErrorSource.value.value = throwable
                    }
            }
        }
    }

    fun stopFetchNewMessages() {
        // Cancelling ends the for loop in fetchNewMessages. Resetting to null lets a later
        // fetchNewMessages or initChatroom open a fresh stream.
        newMessagesChannel?.cancel()
        newMessagesChannel = null
    }

    @ExperimentalCoroutinesApi
    fun initChatroom() {
        viewModelScope.launch {
            chatProRepository.initRoom(roomId)
                .onSuccess { messages ->
                    showMessagesSource.value.value = Pair(scrollToTopActionQueueSource.value, messages)
                }
                .onFailure { throwable ->
                    initErrorSource.value.value = throwable
                    // Leaving the coroutine on failure means the new-message stream is not started
                    // after a failed init.
                    return@launch
                }

            // Skips the call if a stream already exists, for example when the screen called
            // fetchNewMessages directly.
            if (newMessagesChannel == null) {
                fetchNewMessages()
            }
        }
    }

    fun fetchOldMessages(oldMessageId: Long) {
        viewModelScope.launch {
            // Publishes whatever list the repository returns, replacing the previous value, and
            // pairs it with the current token queue.
            chatProRepository.fetchOldMessages(roomId, oldMessageId)
                .onSuccess { messages ->
                    showMessagesSource.value.value = Pair(scrollToTopActionQueueSource.value, messages)
                }
                .onFailure { throwable ->
                    fetchOldErrorSource.value.value = throwable
                    return@launch
                }
        }
    }

    fun sendText(text: String) {
        viewModelScope.launch {
            chatProRepository.sendText(roomId, text = text)
                .onSuccess {
                    // Text sends are the only ones that also emit a success event; sticker and
                    // image sends only add a scroll token.
                    sendTextSuccessSource.value.value = Unit
                    scrollToTopActionQueueSource.value.add(Unit)
                }
                .onFailure { throwable ->
                    sendTextErrorSource.value.value = throwable
                    return@launch
                }
        }
    }


    fun sendSticker(stickerUrl: String) {
        viewModelScope.launch {
            chatProRepository.sendSticker(roomId, stickerUrl = stickerUrl)
                .onSuccess {
                    scrollToTopActionQueueSource.value.add(Unit)
                }
                .onFailure { throwable ->
                    sendStickerErrorSource.value.value = throwable
                    return@launch
                }
        }
    }

    fun sendImage(imageUri: Uri) {
        viewModelScope.launch {
            chatProRepository.sendImage(roomId, imageUri)
                .onSuccess {
                    scrollToTopActionQueueSource.value.add(Unit)
                }
                .onFailure { throwable ->
                    sendImageErrorSource.value.value = throwable
                    return@launch
                }
        }
    }

    override fun onCleared() {
        // viewModelScope is already cancelled during onCleared, so the cleanup runs in GlobalScope
        // on the IO dispatcher. It enqueues one delete request per stored path, and none if the
        // DAO returns an empty list.
        GlobalScope.launch(Dispatchers.IO) {
            val photoPaths = photoDao.queryAll()
            photoPaths.forEach { photoPath ->
                WorkManager.getInstance(context.applicationContext)
                    .enqueue(PhotoTempFileRemoveWorker.createPhotoDeleteWork(photoPath))
            }
        }
        // The cleanup coroutine is launched first and keeps running after the ViewModel is
        // cleared.
        super.onCleared()
    }

}
