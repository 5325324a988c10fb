/*
 * Lists the forum actions that an AnalyzeNode can stack and count.
 */
package com.privovio.stockauthorityforum.model.logger.event

/**
 * 論壇會碰到動作
 */
enum class ForumActionEvent {
    CLICK_ARTICLE_DETAIL, //點進文章
    CLICK_LIKE, //按讚行為
    CLICK_PICTURE,
}
