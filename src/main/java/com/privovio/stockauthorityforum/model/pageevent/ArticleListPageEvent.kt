/*
 * Describes the results an article list page can receive: initial settings, an error, or a list of
 * regular articles from a refresh or an earlier page.
 */
package com.privovio.stockauthorityforum.model.pageevent

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo

sealed class ArticleListPageEvent {
    /**
     * Carries settings only, without any articles.
     */
    data class CreateDefault(val settingInfo: ForumSettingInfo) : ArticleListPageEvent()

    /**
     * 發生錯誤
     */
    data class ArticleListPageError(val throwable: Throwable) : ArticleListPageEvent()

    /**
     *  主動刷新
     */
    data class RefreshedArticleListPage(val list: List<Article.Regular>) : ArticleListPageEvent()

    /**
     * 加載下一頁
     */
    data class LoadPreviousArticleListPage(val list: List<Article.Regular>) : ArticleListPageEvent()
}
