/*
 * Keeps an in-memory cache of chat messages and merges each new batch into it on the operator
 * dispatcher, returning copies rather than the live list. Every read and write of the list
 * synchronizes on the list itself, so a merge and a read never interleave.
 */
package com.privovio.community.model.livestream.detail.chat

import com.privovio.community.variable.livestream.ShowMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Manager to handle message list. Include
 * 1. merge new list
 * 2. cache merged messages
 */
class ChatManager(
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * After each merge, the list is sorted ascending by id and holds no duplicate ids.
     */
    private val messages = mutableListOf<ShowMessage>()

    suspend fun getCacheList(): Result<List<ShowMessage>> {
        return withContext(operatorDispatcher) {
            Result.success(synchronized(messages) { messages.toList() })
        }
    }

    suspend fun mergeList(newMessages: List<ShowMessage>): Result<List<ShowMessage>> {
        return withContext(operatorDispatcher) {
            synchronized(messages) {
                // New messages come first, so distinctBy keeps the incoming copy when an id is
                // already cached. For example, cached ids 1, 3 plus new ids 3, 2 give 1, 2, 3,
                // with id 3 taken from the new batch.
                val mergedList = (newMessages.asSequence() + messages)
                    .distinctBy { it.id }
                    .sortedBy { it.id }
                    .toList()
                messages.clear()
                messages.addAll(mergedList)
            }
            // The lock is taken again here, so another merge may land before this copy is made.
            getCacheList()
        }
    }
}
