/*
 * Declares article access: per-category lists as StateFlows, errors as a SharedFlow, and suspend
 * calls that fetch the latest articles, load more, and report a read to the backend. The Boolean
 * result tells whether that note was read for the first time.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleException
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ArticlesUseCase {


    /**
     * 取得股市文章資訊
     */
    val flowStockArticles: StateFlow<List<ArticleViewData>>


    /**
     * 取得逐筆交易文章資訊
     */
    val flowTeachArticles: StateFlow<List<ArticleViewData>>

    /**
     * 取得期貨文章資訊
     */
    val flowFutureArticles: StateFlow<List<ArticleViewData>>

    /**
     * 目前發生的錯誤
     */
    val sharedFlowException: SharedFlow<ArticleException>

    /**
     * 搜尋最新文章
     */
    suspend fun fetchAndDistributeArticles(to: Long = 0L)

    /**
     * 搜尋更多
     */
    suspend fun fetchMoreArticles()


    /**
     * 告知後台以讀取該文章
     * @param noteId 該篇文章 id
     * @return 該文章是否是第一次被讀取
     */
    suspend fun setReadNoteId(noteId: Long): Boolean
}
