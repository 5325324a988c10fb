/*
 * Maps each source page to the string value it is logged as.
 */
package com.privovio.stockauthorityforum.model.logger

enum class ForumPageFrom(val value: String) {
    FORUM("forum_page"),
    POST_DETAIL_PAGE("post_detail_page")
}
