/*
 * The kind of item a Comment's articleType names: an article or a reply.
 */
package com.privovio.backend2.ocean.service.api.variable

enum class OceanArticleType {
    Article,
    ArticleReply
}
