/*
 * Carries a note id and the net comment count computed for it.
 */
package com.privovio.community.model.usecase.getcommentcount

data class WritingCommentCount(
    val id: Long,
    val count: Int
)
