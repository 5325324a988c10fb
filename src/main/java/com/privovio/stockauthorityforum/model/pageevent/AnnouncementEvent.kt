package com.privovio.stockauthorityforum.model.pageevent

import com.privovio.stockauthorityforum.model.data.Article

/**
 * 文章置頂公告分頁事件定義
 */
sealed class AnnouncementEvent {
    /**
     * 刷新貼文列表後，取得的置頂公告, 可為空
     *
     * @param list 置頂公告
     */
    data class RefreshedArticleListPage(val list: List<Article.Regular>) : AnnouncementEvent()

    /**
     * 建立 或 更新置頂公告的 API 操作執行完事件
     *
     * @param list 置頂公告
     */
    data class CreateOrUpdateAnnouncement(val list: List<Article.Regular>) : AnnouncementEvent()

    /**
     * 移除置頂公告的 API 操作執行完事件
     *
     * @param list 置頂公告
     */
    data class RemoveAnnouncement(val list: List<Article.Regular>) : AnnouncementEvent()

    /**
     * 取得置頂公告失敗
     *
     * @param throwable 錯誤訊息
     */
    data class ArticleListPageError(val throwable: Throwable) : AnnouncementEvent()
}
