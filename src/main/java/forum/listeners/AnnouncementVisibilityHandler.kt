/*
 * Shows or hides the announcements section in the forum's combined list, depending on the
 * visibility flag it is given.
 */
package forum.listeners

import com.privovio.stockauthorityforum.view.forum.ForumFragment

class AnnouncementVisibilityHandler(
    private val forum: ForumFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            // Index 1 places the announcements right after the concat adapter's first child
            // adapter.
            forum.concatAdapter.addAdapter(1, forum.announcementsAdapter)
        } else {
            forum.concatAdapter.removeAdapter(forum.announcementsAdapter)
        }
    }
}
