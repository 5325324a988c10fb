/*
 * Switches to the main dispatcher and routes a forum page result: a CommunityError failure goes to
 * _error, other failures are dropped, and a success goes to the announcement channel as posts or
 * to the forum page channel.
 */
package f6

import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.source.CommunityError
import com.privovio.community.variable.forum.CommunityForumPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Publishes a fetched forum page on the main thread; only community errors are reported.
 */
suspend inline fun ForumViewModel.fetchPageResult(isAnnouncement: Boolean, result: Result<CommunityForumPage>) {
    withContext(Dispatchers.Main) {
        result.exceptionOrNull()?.let {
            when (it) {
                is CommunityError -> _error.value = it
                else -> { }
            }
        } ?: run {
            // Runs only when no exception exists, so getOrThrow does not throw here.
            val communityForumPage = result.getOrThrow()

            if (isAnnouncement) {
                /**
                 * 置頂文章
                 */
                announcementChannel.send(communityForumPage.posts)
            } else {
                forumPageChannel.send(communityForumPage)
            }
        }
    }
}
