/*
 * Turns each emitted forum setting into a request for all of its channel's announcements, then
 * posts either the loaded list or the error to the view model's announcement event.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.pageevent.AnnouncementEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AllAnnouncementsCollector(
    private val model: ForumViewModel,
    private val isRefresh: Boolean,
) : FlowCollector<ForumSettingInfo> {

    override suspend fun emit(value: ForumSettingInfo) {
        // isRefresh is fixed for this collector instance and is passed unchanged with every
        // emission.
        model.forumUseCase.getAllAnnouncements(value.forumChannelId, isRefresh)
            .onSuccess {
                model.announcementEvent.value = AnnouncementEvent.RefreshedArticleListPage(
                    list = it
                )
            }
            .onFailure {
                model.announcementEvent.value = AnnouncementEvent.ArticleListPageError(it)
            }
    }

}
