/*
 * Wraps a single nullable articleId, so callers must handle its absence.
 */
package com.privovio.backend2.forumocean.service.api.article.create

data class CreateArticleResponseBody(val articleId: Long?)
