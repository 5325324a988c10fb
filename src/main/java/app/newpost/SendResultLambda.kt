/*
 * Routes the result of sending a post: a failure goes to model.sendError, and nothing is logged. A
 * success is published as NewPostSendResult.Success on sendResult and then logged as a
 * NewPostSuccess event. That event carries an access type derived from the member's pro status and
 * the author id.
 */
package app.newpost

import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.newpost.NewPostSendResult
import com.privovio.community.page.newpost.NewPostViewModel
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 發文後結果處理
 */
class SendResultLambda(
    private val result: Result<ForumPost>,
    private val model: NewPostViewModel
) {
    suspend operator fun invoke() {
        val error = result.exceptionOrNull()
        if (error != null) {
            model.sendError(error)
        } else {
            // Cannot throw here, since the error was checked to be null.
            val forumPost = result.getOrThrow()
            model.sendResult.value = NewPostSendResult.Success(forumPost)
            CommunityLogger.logEvent(
                CommunityEvent.NewPost.NewPostSuccess(
                    AccessType.getType(model.memberInfo.isProUser()),
                    model.user.author.id
                )
            )
        }
    }
}
