/*
 * Page sources for analytics, each holding the string value sent as the parameter.
 */
package com.privovio.community.model.analytics.parameter

enum class PageFrom(val value: String) {
    FORUM("forum_page"),
    POST_DETAIL_PAGE("post_detail_page");
}
