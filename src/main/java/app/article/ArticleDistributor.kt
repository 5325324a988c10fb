/*
 * Forwards each article list from a source flow to a downstream collector. If collection fails
 * with anything but cancellation, it logs the error, republishes the use case's cached articles
 * split by tag into three flows, and then signals a generic article error.
 */
package app.article

import com.privovio.android_linenrufuture.module.usecase.ArticlesUseCaseImpl
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleApiData
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleException
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleTag

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class ArticleDistributor(val useCase: ArticlesUseCaseImpl) {

    suspend fun distribute(
        source: kotlinx.coroutines.flow.Flow<List<ArticleApiData>>,
        downstream: FlowCollector<List<ArticleApiData>>
    ) {
        // Any Exception other than cancellation, including one thrown by downstream.emit, lands here.
        try {
            source.collect { articles ->
                downstream.emit(articles)
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this catch must stay before the
            // general one; otherwise cancellation would be swallowed and turned into a cache
            // fallback.
            throw e
        } catch (e: Exception) {
            Logg.debugLog("ArticlesUseCase", "exception $e")
            // Each tag is filtered separately from the same cache, so articles with any other tag
            // are not republished, and an empty cache emits three empty lists.
            useCase.flowStockArticles.emit(useCase.cachedArticles.filter { it.tag == ArticleTag.Stock })
            useCase.flowFutureArticles.emit(useCase.cachedArticles.filter { it.tag == ArticleTag.Future })
            useCase.flowTeachArticles.emit(useCase.cachedArticles.filter { it.tag == ArticleTag.Teach })
            // The error is emitted after the cached lists, so collectors receive fallback data
            // before the error signal.
            useCase.sharedFlowException.emit(ArticleException.OtherException())
        }
    }
}
