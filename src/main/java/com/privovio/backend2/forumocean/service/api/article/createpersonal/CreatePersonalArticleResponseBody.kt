/*
 * Carries one nullable articleId; as a data class it compares by value.
 */
package com.privovio.backend2.forumocean.service.api.article.createpersonal

data class CreatePersonalArticleResponseBody(val articleId: Long?)
