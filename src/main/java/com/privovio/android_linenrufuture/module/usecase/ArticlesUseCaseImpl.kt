/*
 * Loads article pages from the repository, marks each article read or unread from the ids stored
 * in shared preferences, and sorts the articles into stock, future and teach lists published as
 * state flows. fetchAndDistributeArticles maps a page, records it in cachedArticles and hands it
 * to distributeArticlesByTag. That method merges by noteId and keeps paging through
 * fetchMoreArticles, keyed by the last cached noteId, while any of the three lists is still empty.
 * Failed requests and pages with no usable tag are reported on sharedFlowException instead of
 * being thrown. setReadNoteId saves a read id and marks it in all three published lists.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import com.privovio.android_linenrufuture.repositories.media.ArticleRepository
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleException
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleTag
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class ArticlesUseCaseImpl(
    articleRepository: ArticleRepository,
    sharedPreference: AppRecordSharedPreference
) : ArticlesUseCase {
    private val repository = articleRepository
    private val sharedPreference = sharedPreference
    /**
     * Holds every article from every page, tagged or not, merged by noteId in arrival order; its
     * last entry is the paging key for the next request.
     */
    private val cachedArticles = mutableListOf<ArticleViewData>()
    private val stockArticlesState: MutableStateFlow<List<ArticleViewData>> =
        MutableStateFlow(emptyList())
    private val futureArticlesState: MutableStateFlow<List<ArticleViewData>> =
        MutableStateFlow(emptyList())
    private val teachArticlesState: MutableStateFlow<List<ArticleViewData>> =
        MutableStateFlow(emptyList())
    private val readNoteIdsState: MutableStateFlow<List<Long>> = MutableStateFlow(emptyList())

    /**
     * With no replay or buffer, emit waits for active collectors to take each exception, and an
     * exception emitted while nobody collects is dropped.
     */
    private val exceptionFlow: MutableSharedFlow<ArticleException> = MutableSharedFlow()

    override val flowFutureArticles: MutableStateFlow<List<ArticleViewData>> = futureArticlesState

    override val flowStockArticles: MutableStateFlow<List<ArticleViewData>> = stockArticlesState

    override val flowTeachArticles: MutableStateFlow<List<ArticleViewData>> = teachArticlesState

    override val sharedFlowException: MutableSharedFlow<ArticleException> = exceptionFlow

    private suspend fun distributeArticlesByTag(remoteArticles: List<ArticleViewData>) {
        // Works on copies so each state flow receives a new list; mutating the current value in
        // place would make StateFlow see an equal value and emit nothing.
        val stockArticles = stockArticlesState.value.toMutableList()
        val futureArticles = futureArticlesState.value.toMutableList()
        val teachArticles = teachArticlesState.value.toMutableList()
        // An empty page, or one holding only None-tagged articles, ends paging here, which also
        // stops the recursion through fetchMoreArticles below.
        if (remoteArticles.none { it.tag == ArticleTag.Future || it.tag == ArticleTag.Stock || it.tag == ArticleTag.Teach }) {
            exceptionFlow.emit(ArticleException.NoMoreArticleException())
            return
        }
        remoteArticles.forEach {
            when (it.tag) {
                ArticleTag.Stock -> {
                    stockArticles.addOrReplaceArticle(it)
                }
                ArticleTag.Future -> {
                    futureArticles.addOrReplaceArticle(it)
                }
                ArticleTag.Teach -> {
                    teachArticles.addOrReplaceArticle(it)
                }
                ArticleTag.None -> {
                    Logg.debugLog(
                        "ArticlesRepository",
                        "不做事 ${it.title} tags: ${it.tags}"
                    )
                }
            }
        }
        stockArticlesState.emit(stockArticles)
        futureArticlesState.emit(futureArticles)
        teachArticlesState.emit(teachArticles)
        // Keeps loading pages until all three lists hold at least one article; for example, a page
        // with only Stock and Future items triggers another request in search of Teach articles.
        if (stockArticles.isEmpty() || futureArticles.isEmpty() || teachArticles.isEmpty()) {
            fetchMoreArticles()
        }
    }

    /**
     * A new noteId is appended and an equal article is ignored. A changed one, such as the same id
     * now with hasRead true, replaces the old entry at its existing position.
     */
    private fun MutableList<ArticleViewData>.addOrReplaceArticle(article: ArticleViewData) {
        val existArticle = this.firstOrNull {
            it.noteId == article.noteId
        }
        if (null == existArticle) {
            this.add(article)
        } else if (existArticle != article) {
            this.replaceAll { if (it.noteId == article.noteId) article else it }
        }
    }

    private suspend fun fetchReadNoteId() {
        val currentReadNoteIds = sharedPreference.readArticleNoteIdList.toMutableList()
        readNoteIdsState.emit(currentReadNoteIds)
    }

    override suspend fun fetchAndDistributeArticles(countPageId: Long) {
        fetchReadNoteId()
        val articlesFlow = repository.getArticles(countPageId)
        // The page is mapped once, with the read ids current when it arrives; then the collection
        // ends, so paging from distributeArticlesByTag returns. setReadNoteId marks the published
        // lists itself.
        readNoteIdsState.combine(flow { emitAll(articlesFlow) }) { readNoteIds, articles ->
            val viewDatas = articles.map {
                ArticleViewData(
                    it.noteId,
                    it.title,
                    it.image,
                    it.createTime,
                    it.viewCount,
                    it.price,
                    it.coAuthorName,
                    it.tags,
                    readNoteIds.contains(it.noteId)
                )
            }
            // The cache is filled before distribution so that fetchMoreArticles, reached from
            // distributeArticlesByTag, pages from this page's last id.
            viewDatas.forEach { cachedArticles.addOrReplaceArticle(it) }
            viewDatas
        }.take(1).catch {
            // A failed request is told as OtherException, which the view model shows, rather than
            // thrown out of the fetch.
            exceptionFlow.emit(ArticleException.OtherException())
        }.collect {
            distributeArticlesByTag(it)
        }
    }

    override suspend fun fetchMoreArticles() {
        // last() throws NoSuchElementException while the cache is empty, so callers need at least
        // one page to have arrived.
        val countPageId = cachedArticles.last().noteId
        fetchAndDistributeArticles(countPageId)
    }

    override suspend fun setReadNoteId(noteId: Long): Boolean {
        val currentReadNoteIds = sharedPreference.readArticleNoteIdList.toMutableList()
        // An id already marked read returns false and leaves preferences and flows untouched.
        if (currentReadNoteIds.contains(noteId)) {
            return false
        }
        currentReadNoteIds.add(noteId)
        sharedPreference.readArticleNoteIdList = currentReadNoteIds
        readNoteIdsState.emit(currentReadNoteIds)
        // Each list is rebuilt with copy so only the matching article changes, and the new list
        // instance reaches collectors.
        for (state in listOf(stockArticlesState, futureArticlesState, teachArticlesState)) {
            state.emit(state.value.map { if (it.noteId == noteId) it.copy(hasRead = true) else it })
        }
        return true
    }
}
