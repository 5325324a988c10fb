/*
 * Reports the outcome of sending a new post: a success, which may carry a null post, or a failure.
 */
package com.privovio.community.page.newpost

import com.privovio.community.variable.forum.post.ForumPost

sealed class NewPostSendResult {
    data class Success(val data: ForumPost?) : NewPostSendResult()
    object Failure : NewPostSendResult()
}
