package f6

import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.variable.forum.CommunityForumPage

/**
 * Publishes the forum page returned after deleting a post, or reports the failure.
 */
suspend inline fun ForumViewModel.deletePostResult(result: Result<CommunityForumPage>) {
    // A non-null exception means failure, so getOrThrow below never throws. Success is flagged
    // only after the page is sent.
    result.exceptionOrNull()?.let {
        _deletePostError.value = it
    } ?: run {
        val communityForumPage = result.getOrThrow()
        forumPageChannel.send(communityForumPage)

        _deletePostSuccess.value = Unit
    }
}
