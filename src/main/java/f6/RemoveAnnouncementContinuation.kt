/*
 * Clears the loading flag, then on success removes the post by id from the cached and published
 * announcements, or else reports an error.
 */
package f6

import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.variable.forum.post.ForumPost

/**
 * Drops a removed announcement from the cached and published announcement list.
 */
suspend inline fun ForumViewModel.removeAnnouncementResult(isSuccess: Boolean, forumPost: ForumPost) {
    loadingLiveData.value = false
    if (isSuccess) {
        // With no published list, an empty list is cached and sent.
        val list = (announcementChannel.valueOrNull)?.filter {
            it.id != forumPost.id
        } ?: emptyList()

        repository.updateAnnouncementPostCache(list)
        announcementChannel.send(list)
        _removeAnnouncementSuccess.value = Unit
    } else {
        _removeAnnouncementError.value =  IllegalStateException("remove failed")
    }
}
