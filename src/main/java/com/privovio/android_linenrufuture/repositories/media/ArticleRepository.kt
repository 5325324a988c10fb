package com.privovio.android_linenrufuture.repositories.media

import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleApiData
import kotlinx.coroutines.flow.Flow

/**
 * Describes the fetch API of article
 */
interface ArticleRepository {
    /**
     * @param baseNoteId 起始 noteId,第一次 request 請填 0
     * @param fetchSize 要 request 幾筆
     */
    suspend fun getArticles(baseNoteId: Long = 0, fetchSize: Int = 50): Flow<List<ArticleApiData>>
}
