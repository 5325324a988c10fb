/*
 * Holds a private suspend handler that maps a forum page result to the page's announcement posts.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage

class ForumProRepositoryAnnouncementFilter {
    private suspend fun invoke(result: Result<CommunityForumPage>) {
        result.map { page -> page.posts.filter { it.isAnnouncement } }
    }
}
