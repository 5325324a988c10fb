/*
 * Reads the forum's settings from the fragment arguments and applies them. The ignore list and the
 * callbacks are set on the fragment, and an init-setting intent is published on the view model's
 * intent channel.
 */
package forum.listeners

import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.pageintent.ForumPageIntent
import com.privovio.stockauthorityforum.view.forum.ForumFragment

class SettingInfoLoader(private val forum: ForumFragment) {
    suspend fun load() {
        val settingInfo = forum.arguments?.getParcelable<ForumSettingInfo>("forum_setting_v2_key")
        // Without arguments, or without the parcel under that key, nothing on the fragment or view
        // model changes.
        settingInfo ?: return
        forum.ignoreList = settingInfo.ignoreBlackList
        val pageIntent = ForumPageIntent.InitSetting(settingInfo)
        forum.viewModel.commonIntentChannel.value = pageIntent
        forum.stockTagClickAction = settingInfo.stockTagClickAction
        forum.forumLoggerListener = settingInfo.forumLoggerListener
        forum.forumWhiteListResultListener = settingInfo.forumWhiteListResultListener
    }
}
