/*
 * Shows a dialog inviting the user to turn on notifications. Accepting logs an event and opens the
 * system notification settings page for this app's package. Declining logs an event and reports a
 * follow failure to the forum view model. show runs directly on the caller's thread.
 */
package app.forum

import android.content.Intent
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.dilaog.NormalMessageHelper
import com.privovio.android_linenrufuture.view.forum.ForumFragment

/**
 * 顯示開啟推播通知的視窗
 */
class NotificationPromptCoroutine(private val forumFragment: ForumFragment) {
    fun show() {
        NormalMessageHelper().showMessageDialog(
            context = forumFragment.requireContext(),
            title = "開啟通知",
            message = "接收明遠社團最新訊息",
            positiveButtonText = {
                CombineAnalyticAdapter.logEvent("ST_notification_on")
                val localIntent =
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        forumFragment.requireContext().packageName
                    )
                forumFragment.requireContext().startActivity(localIntent)
            },
            negativeButtonText = {
                CombineAnalyticAdapter.logEvent("ST_notification_off")
                forumFragment.forumViewModel.sendFollowFail()
            }
        )
    }
}
