/*
 * Carries a comment list plus a scroll-to-top flag, which is false unless set.
 */
package com.privovio.community.page.writingdetail.comment.data

import com.privovio.community.model.usecase.getcomment.Comment

data class CommentListEvent(
    val commentList: List<Comment>,
    val isNeedScrollToTop: Boolean = false
)
