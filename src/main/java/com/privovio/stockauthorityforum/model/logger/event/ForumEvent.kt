package com.privovio.stockauthorityforum.model.logger.event

/**
 * Sealed, so a when expression over events must cover every subtype.
 */
sealed class ForumEvent {
    /**
     * 首頁文章點選後，才觸發
     * @property articleId 點選的文章id
     */
    data class PostClick(val articleId: Long) : ForumEvent()

    /**
     * 進入新增討論頁後觸發
     */
    object EditTextClick : ForumEvent()

    /**
     * 從文章上方數到對應留言區, 點選後才觸發
     * @property articleId 目前的文章id
     */
    data class ToNextPageByCount(val articleId: Long) : ForumEvent()

    /**
     * 從文章點選回覆後, 才觸發
     * @property articleId 目前的文章id
     */
    data class ToNextPageByReplyButton(val articleId: Long) : ForumEvent()

    /**
     * 標的被點擊時, 才觸發
     * @property commKey 目前被點擊的標的ID
     */
    data class StockTagClick(val commKey: String) : ForumEvent()
}
