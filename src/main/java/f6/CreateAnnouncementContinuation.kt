package f6

import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.variable.forum.post.ForumPost

/**
 * Puts a newly created announcement at the top of the cached and published announcement list.
 */
suspend inline fun ForumViewModel.createAnnouncementResult(isSuccess: Boolean, forumPost: ForumPost) {
    if (isSuccess) {
        _createOrUpdateAnnouncementSuccess.value = Unit
        // Index 0 keeps the new post first. With no published value, the cache and the channel get
        // a list holding only the new post.
        val list = (announcementChannel.valueOrNull)?.toMutableList()?.apply {
            add(0, forumPost)
        } ?: mutableListOf(forumPost)
        repository.updateAnnouncementPostCache(list)
        announcementChannel.send(list)
        loadingLiveData.value = false
    } else {
        _createAnnouncementError.value =  IllegalStateException("create failed")
    }
}
