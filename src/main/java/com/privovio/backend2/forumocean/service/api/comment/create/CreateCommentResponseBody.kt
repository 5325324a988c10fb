/*
 * Carries one nullable commentIndex; equality comes from the data class.
 */
package com.privovio.backend2.forumocean.service.api.comment.create

data class CreateCommentResponseBody(val commentIndex: Long?)
