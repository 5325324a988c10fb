/*
 * Requests the previous page of articles for a setting's channel, using model.lastChannelId as the
 * base article id. It then moves lastChannelId to the last article of the returned page, so
 * repeated emissions keep paging onward. Results are posted as a load-previous page event, and
 * failures as a list error.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PreviousArticleCollector(
    private val model: ForumViewModel,
) : FlowCollector<ForumSettingInfo> {

    override suspend fun emit(value: ForumSettingInfo) {
        // lastChannelId is shared with the latest-article refresh, so the base here is whatever
        // value that refresh or the previous page left.
        model.forumUseCase.loadPreviousArticle(
            channelId = value.forumChannelId,
            baseArticleId = model.lastChannelId,
            articleNeedInfo = model.articleNeedInfo
        )
            .onSuccess { articleList ->
                val lastChannel = articleList.lastOrNull() as Article.Regular?
                model.lastChannelId = lastChannel?.articleId ?: 0L
                // An empty page sets lastChannelId to 0, so the next emission requests with base
                // 0.
                model._articleListPageEvent.value = ArticleListPageEvent.LoadPreviousArticleListPage(
                    list = articleList
                )
            }
            .onFailure {
                model._articleListPageEvent.value = ArticleListPageEvent.ArticleListPageError(it)
            }
    }

}
