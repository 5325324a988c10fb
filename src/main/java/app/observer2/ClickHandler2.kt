/*
 * Click listeners that each hold one screen and act on it when a view is tapped. One logs an
 * analytics event and opens the notification screen, one starts a camera capture, one hands back
 * the unsent reply text before closing a comment dialog, one finishes the hosting activity, and
 * one swaps in a web page.
 */
package app.observer2

import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.MainIndexAndFutureFragment
import com.privovio.android_linenrufuture.view.notification.NotificationMainActivity
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.almevia.R
import com.privovio.almevia.extension.changeFragment
import com.privovio.almevia.view.login.LoginFragment
import com.privovio.almevia.view.visitbind.registery.RegistryCellphoneFragment
import com.privovio.almevia.view.web.WebFragment

class ClickHandler2(private val fragment: MainIndexAndFutureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The event is logged before the activity starts, so it is sent even if starting the
        // notification screen throws.
        CombineAnalyticAdapter.logEvent(
            "NST_NoticeSetting_13", mapOf(
                "from" to "TAB_Index_10"
            )
        )
        val intent = NotificationMainActivity.createIntent(fragment.requireContext())
        fragment.startActivity(intent)
    }

}

class ClickHandler3(private val activity: NewPostActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.cameraManager.startToTakePicture(activity)
    }

}

class ClickHandler4(private val fragment: CommentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            // binding!! throws if the dialog's view is already gone, and a null comment count is
            // passed on as 0.
            val inputContent = binding!!.replyEditText.text.toString()
            val commentCount = viewModel.commentCount.value ?: 0
            // The callback gets the text and count before the dialog is dismissed. A null callback
            // is skipped, but the dialog still closes.
            onCloseClick?.invoke(inputContent, commentCount)
            dismissAllowingStateLoss()
        }
    }

}

class ClickHandler5(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When parentActivity is null the tap does nothing.
        fragment.parentActivity?.finish()
    }

}

class ClickHandler6(private val fragment: RegistryCellphoneFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // run makes the activity the receiver for changeFragment. With no attached activity,
        // nothing happens.
        fragment.activity?.run {
            val url: String = fragment.getString(R.string.visit_bind_service_policy_url)
            val title = fragment.getString(R.string.visit_bind_service_web_page_title)
            changeFragment(
                fragment,
                WebFragment.newInstance(url, title),
                "WebFragment"
            )
        }
    }

}
