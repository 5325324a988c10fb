package com.privovio.community.model.photo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class that manage photos data
 *
 * @property dispatcher Coroutine's dispatcher
 */
class PhotosManager(private val dispatcher: CoroutineDispatcher = Dispatchers.Default) {

    private val cachedPhotos = mutableListOf<Pair<Int, String>>()

    suspend fun getCacheList(block: suspend (Result<List<Pair<Int, String>>>) -> Unit) {
        withContext(dispatcher) {
            // Passes a copy, so later merges leave already delivered lists unchanged.
            block(Result.success(cachedPhotos.toList()))
        }
    }

    /**
     * Merge a list
     *
     * @param imagePaths A image list that want to save
     * @param block Callback for getting a merged list
     */
    suspend fun mergeList(
        imagePaths: List<Pair<Int, String>>,
        block: suspend (Result<List<Pair<Int, String>>>) -> Unit
    ) {
        // Incoming pairs come first, so on a shared key distinctBy keeps the new one; e.g. new
        // (2,"b2") with cache (1,"a"),(2,"b") gives (1,"a"),(2,"b2").
        withContext(dispatcher) {
            // Merge two list
            val resultList = imagePaths.asSequence()
                .plus(cachedPhotos.asSequence())
                .distinctBy { it.first }
                .sortedBy { it.first }
                .toList()

            // Cache result list
            cachedPhotos.clear()
            cachedPhotos.addAll(resultList)

            // Return merged list
            getCacheList(block)
        }
    }
}
