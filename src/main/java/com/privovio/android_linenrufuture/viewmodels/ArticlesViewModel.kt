/*
 * Serves the article screens three article lists and one loading state, each as read-only LiveData
 * over a private mutable holder. fetchAndCollectArticles starts one coroutine per use-case flow
 * and one more that starts the fetch. The nested collectors write into the outer holders: each
 * list collector stores its list and ends loading, and the exception collector ends loading with a
 * message. fetchMoreArticles marks loading until one of these collectors fires.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.module.usecase.ArticlesUseCase
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleException
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleLoadingEvent
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleViewData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ArticlesViewModel(
    private val useCase: ArticlesUseCase
) : ViewModel() {

    private val mutableStockArticles = MutableLiveData<List<ArticleViewData>>()
    val liveStockArticles: LiveData<List<ArticleViewData>> = mutableStockArticles
    private val mutableFutureArticles = MutableLiveData<List<ArticleViewData>>()
    val liveFutureArticles: LiveData<List<ArticleViewData>> = mutableFutureArticles
    private val mutableTeachArticles = MutableLiveData<List<ArticleViewData>>()
    val liveTeachArticles: LiveData<List<ArticleViewData>> = mutableTeachArticles
    /**
     * Starts as EndLoading so nothing shows as loading before the first fetch.
     */
    private val mutableLoadingEvent = MutableLiveData<ArticleLoadingEvent>(ArticleLoadingEvent.EndLoading())
    val liveMediaLoadingEvent: LiveData<ArticleLoadingEvent> = mutableLoadingEvent


    /**
     * Each call launches a fresh set of collectors in viewModelScope, and all of them are
     * cancelled when the ViewModel is cleared.
     */
    fun fetchAndCollectArticles() {
        viewModelScope.launch {
            useCase.flowStockArticles.collect(StockArticlesCollector(this@ArticlesViewModel))
        }
        viewModelScope.launch {
            useCase.flowFutureArticles.collect(FutureArticlesCollector(this@ArticlesViewModel))
        }
        viewModelScope.launch {
            useCase.flowTeachArticles.collect(TeachArticlesCollector(this@ArticlesViewModel))
        }
        viewModelScope.launch {
            useCase.sharedFlowException.collect(ExceptionCollector(this@ArticlesViewModel))
        }
        // The fetch gets its own coroutine because each collect call above suspends for as long as
        // its flow stays active.
        viewModelScope.launch {
            useCase.fetchAndDistributeArticles()
        }
    }

    fun fetchMoreArticles() {
        // Set before launching and cleared only when a list collector or the exception collector
        // emits.
        mutableLoadingEvent.value = ArticleLoadingEvent.IsLoading
        viewModelScope.launch {
            useCase.fetchMoreArticles()
        }
    }

    fun setArticleRead(noteId: Long) {
        viewModelScope.launch {
            useCase.setReadNoteId(noteId)
        }
    }

    /**
     * As a nested class it may write the outer class's private holders. Every emission, even an
     * empty or repeated list, ends loading.
     */
    class StockArticlesCollector(private val viewModel: ArticlesViewModel): FlowCollector<List<ArticleViewData>> {
        override suspend fun emit(value: List<ArticleViewData>) {
            viewModel.mutableStockArticles.value = value
            viewModel.mutableLoadingEvent.value = ArticleLoadingEvent.EndLoading()
        }
    }

    class FutureArticlesCollector(private val viewModel: ArticlesViewModel): FlowCollector<List<ArticleViewData>> {
        override suspend fun emit(value: List<ArticleViewData>) {
            viewModel.mutableFutureArticles.value = value
            viewModel.mutableLoadingEvent.value = ArticleLoadingEvent.EndLoading()
        }
    }

    class TeachArticlesCollector(private val viewModel: ArticlesViewModel): FlowCollector<List<ArticleViewData>> {
        override suspend fun emit(value: List<ArticleViewData>) {
            viewModel.mutableTeachArticles.value = value
            viewModel.mutableLoadingEvent.value = ArticleLoadingEvent.EndLoading()
        }
    }

    /**
     * Any other ArticleException subtype leaves the loading state as it is.
     */
    class ExceptionCollector(private val viewModel: ArticlesViewModel): FlowCollector<ArticleException> {
        override suspend fun emit(value: ArticleException) {
            if (value is ArticleException.NoMoreArticleException) {
                viewModel.mutableLoadingEvent.value = ArticleLoadingEvent.EndLoading("沒有更多文章")
            }
            else if (value is ArticleException.OtherException) {
                viewModel.mutableLoadingEvent.value = ArticleLoadingEvent.EndLoading("請稍後再試")
            }
        }
    }

}
