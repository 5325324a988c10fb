package com.privovio.community.model.forum

import android.view.View
import com.privovio.community.variable.forum.post.ForumPost

/**
 * Click callbacks for announcement list items. Implementations must accept a null view.
 */
interface IForumAnnouncementView {

    /**
     * fold button click callback
     */
    fun clickFoldButton(view: View?, showAnnounce: Boolean)

    /**
     * click more button of announcement list item
     */
    fun clickAnnouncementMoreAction(postView: ForumPost, showShareOption: Boolean)
}
