/*
 * Reply to createComment carrying the new comment's index, possibly null.
 */
package com.privovio.backend2.note_extension.service.api.createreply

data class CreateCommentResponseBody(val commentIndex: Long?)
