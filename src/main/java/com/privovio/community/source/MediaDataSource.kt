/*
 * Resolves a Long media id to a String, delivered through a Result callback.
 */
package com.privovio.community.source

interface MediaDataSource {
    suspend fun getMediaUrl(mediaId: Long, block: suspend (Result<String>) -> Unit)
}
