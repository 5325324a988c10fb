/*
 * Callbacks from comment list rows to their host. A like also passes the row's adapter position.
 */
package com.privovio.community.page.writingdetail.comment

import com.privovio.community.model.usecase.getcomment.Comment

interface OnCommentClickListener {
    fun onDeleteClick(data: Comment)
    fun onReportClick(data: Comment)
    fun onLikeClick(data: Comment, adapterPosition: Int)
    fun onHideKeyBoardClick()
}
