/*
 * Opens the new-post screen when the post button is tapped. It first logs the click, tagged by
 * whether the user is pro. It then builds the screen's intent from the forum settings and starts
 * it for a result.
 */
package forum.listeners

import android.view.View
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity

class NewPostClickAction(
    private val forum: ForumFragment,
    private val settingInfo: ForumSettingInfo
) : (View) -> Unit {
    override fun invoke(view: View) {
        ForumLogger.logEvent(
            ForumLoggerEvent.ForumLogger.ClickToNewPost(AccessType.getType(forum.viewModel.isProUser()))
        )
        val intent = NewPostActivity.createIntent(
            view.context,
            settingInfo.forumChannelId,
            settingInfo.author,
            settingInfo.canReadContent,
            settingInfo.stockTagChoose,
            settingInfo.ignoreBlackList
        )
        // 1006 is the request code; the fragment's onActivityResult receives it back with the
        // new-post screen's result.
        forum.startActivityForResult(intent, 1006)
    }
}
