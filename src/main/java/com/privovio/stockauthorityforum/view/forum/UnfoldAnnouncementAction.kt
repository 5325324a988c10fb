/*
 * A function object that passes the regular article it receives to the fragment view model's
 * unfoldAnnouncement.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.data.Article

internal class UnfoldAnnouncementAction(private val fragment: ForumFragment) : (Article.Regular) -> Unit {

    override fun invoke(announcement: Article.Regular) {
        fragment.viewModel.unfoldAnnouncement(announcement)
    }

}
