/*
 * Turns each ForumNotificationEvent into UI on ForumFragment. The result is a confirmation dialog,
 * a check of the phone's notification setting, or a toast. NotFollowAuthor asks to follow, and
 * accepting goes on to checkRealLogin. NotLogin offers to log in, and its positive button starts
 * the intent returned by the login helper's logout. CheckPhoneNotify reports success when
 * notifications are on and otherwise shows the phone-notify dialog. Each declined dialog calls
 * sendFollowFail. FollowSuccess and FollowFailure close the flow with toasts.
 */
package app.forum

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.android_linenrufuture.utils.TurnOnNotificationDetector
import com.privovio.android_linenrufuture.view.dilaog.NormalMessageHelper
import com.privovio.android_linenrufuture.view.forum.ForumFragment
import com.privovio.android_linenrufuture.view.forum.ForumNotificationEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

/**
 * For ForumNotificationEvent
 *
 */
class NotificationObserver(private val fragment: ForumFragment) :
    Observer<ForumNotificationEvent> {
    override fun onChanged(value: ForumNotificationEvent) {
        when (value) {
            is ForumNotificationEvent.NotFollowAuthor -> {
                // run makes the fragment the receiver, so requireContext and forumViewModel
                // resolve on it.
                fragment.run {
                    NormalMessageHelper().showMessageDialog(
                        context = requireContext(),
                        title = "開啟追蹤",
                        message = "是否要追蹤最新通知",
                        positiveButtonText = {
                            CombineAnalyticAdapter.logEvent("CUB_notification_on")
                            forumViewModel.checkRealLogin()
                        },
                        negativeButtonText = {
                            CombineAnalyticAdapter.logEvent("CUB_notification_off")
                            forumViewModel.sendFollowFail()
                        }
                    )
                }
            }
            is ForumNotificationEvent.NotLogin -> {
                fragment.run {
                    // The dialog is shown inside the fragment's lifecycleScope, so the launch is
                    // cancelled if the fragment's lifecycle is destroyed first.
                    lifecycleScope.launch {
                        // The Koin lookup for the login helper happens only when the positive
                        // button is pressed.
                        NormalMessageHelper().showMessageDialog(
                            context = requireContext(),
                            title = "您目前為訪客",
                            message = "請先註冊登入以追蹤最新消息",
                            positiveButtonText = {
                                val enRuFutureLoginHelper =
                                    getKoin().get<EnRuFutureLoginHelper>()
                                requireContext().startActivity(
                                    enRuFutureLoginHelper.logout(
                                        context = requireContext()
                                    )
                                )
                            },
                            negativeButtonText = {
                                forumViewModel.sendFollowFail()
                            }
                        )
                    }
                }
            }
            is ForumNotificationEvent.CheckPhoneNotify -> {
                // fold runs exactly one callback, picked by whether system notifications are
                // currently enabled for the app.
                TurnOnNotificationDetector(
                    context = fragment.requireContext()
                ).fold(
                    onDetectedOn = {
                        fragment.forumViewModel.sentFollowSuccess()
                    },
                    onDetectedOff = {
                        fragment.showPhoneNotifyDialog()
                    }
                )
            }
            is ForumNotificationEvent.FollowSuccess -> {
                // requireContext throws if the fragment is no longer attached when the event
                // arrives.
                Toast.makeText(fragment.requireContext(), "已開通~", Toast.LENGTH_LONG).show()
            }
            is ForumNotificationEvent.FollowFailure -> {
                Toast.makeText(
                    fragment.requireContext(),
                    "沒有開啟系統推播通知會收不到訊息喔",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
