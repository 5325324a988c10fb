/*
 * Reloads the newest articles for a setting's channel, bracketed by loading start and end events.
 * On success, it records the last article's id in lastChannelId, which is the base the
 * previous-article loader pages from, and then posts the refreshed list. On failure, it posts the
 * error. On both paths, loading ends before the list event is set.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.model.pageevent.LoadStateEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LatestArticleCollector(
    private val model: ForumViewModel
) : FlowCollector<ForumSettingInfo> {

    /**
     * For example, a refresh whose list ends with a regular article of id 105 leaves lastChannelId
     * at 105. An empty list resets it to 0.
     */
    override suspend fun emit(value: ForumSettingInfo) {
        // 設定loading
        model._loadingStateEvent.value = LoadStateEvent.IsLoading
        // 開始更新資料
        model.forumUseCase.refreshArticle(
            channelId = value.forumChannelId,
            articleNeedInfo = model.articleNeedInfo
        )
            .onSuccess { articleList ->
                val lastChannel = articleList.lastOrNull() as Article.Regular?
                model.lastChannelId = lastChannel?.articleId ?: 0L
                // 3.1 set loading end
                model._loadingStateEvent.value = LoadStateEvent.EndLoading
                // 3.2 set list event
                model._articleListPageEvent.value = ArticleListPageEvent.RefreshedArticleListPage(
                    list = articleList
                )
            }
            .onFailure {
                // 4. set loading end
                model._loadingStateEvent.value = LoadStateEvent.EndLoading
                // 5. set list event
                model._articleListPageEvent.value = ArticleListPageEvent.ArticleListPageError(
                    it
                )
            }
    }

}
