/*
 * Dispatches clicks for four screens: each secondary constructor pins kind 0 to 3 to its target
 * type, so the casts in onClick match how the handler was built. Kind 0 shows a fixed long toast.
 * Kind 1 reveals a container and puts a label-stock search fragment in it. Kind 2 logs an event,
 * drops reply focus and opens at most one comment dialog. Any other kind, reached only through the
 * LoginFragment constructor, logs register clicks and moves the login screen to cellphone
 * registration.
 */
package selnovan.ui

import android.view.View
import android.widget.Toast
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanFragment
import com.privovio.community.R
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.page.labelstock.LabelStockSearchFragment
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import app.community.writing.WritingDetailCommentLambda
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.chinese.ClickChinese
import com.privovio.almevia.module.variable.event.english.Click
import com.privovio.almevia.module.variable.loginlibraryenum.FragmentType
import com.privovio.almevia.view.login.LoginFragment

// Click listener shared by several screens; kind selects which target is handled.
class ClickHandler private constructor(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    constructor(target: SelnoVanFragment) : this(0, target)
    constructor(target: NewPostActivity) : this(1, target)
    constructor(target: WritingDetailActivity) : this(2, target)
    constructor(target: LoginFragment) : this(3, target)

    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                val selnoVanFragment = target as SelnoVanFragment
                Toast.makeText(selnoVanFragment.requireContext(), "升級設定更多到價通知你", Toast.LENGTH_LONG).show()
            }
            1 -> {
                val newPostActivity = target as NewPostActivity
                with(newPostActivity) {
                    // The frame is made visible before the transaction; replace discards any
                    // fragment already in that container, so repeated clicks still leave a single
                    // search page there.
                    binding.labelStockPageContainerFrameLayout.visibility = View.VISIBLE
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.label_stock_page_container_frameLayout,
                            LabelStockSearchFragment.newInstance(),
                            "LabelStockSearchFragment"
                        )
                        .commit()
                }
            }
            2 -> {
                val writingDetailActivity = target as WritingDetailActivity
                CommunityLogger.logEvent(CommunityEvent.WritingDetail.MessageIcon)
                if (writingDetailActivity.binding.replyEditText.isFocused) {
                    writingDetailActivity.binding.replyEditText.clearFocus()
                    writingDetailActivity.hideKeyBoard()
                }
                val currentTag = writingDetailActivity.supportFragmentManager.findFragmentByTag(CommentDialogFragment.TAG)
                // A dialog under the same tag that is showing and not being removed ends the click
                // here, so rapid taps do not stack a second comment dialog; one that is being
                // dismissed lets a new one open.
                if (currentTag is CommentDialogFragment && currentTag.dialog?.isShowing == true && !currentTag.isRemoving) {
                    return
                }
                // The current reply text is passed in as a draft, and a comment count that has no
                // value yet becomes 0.
                CommentDialogFragment.newInstance(
                    writingDetailActivity.viewModel.writingId,
                    writingDetailActivity.binding.replyEditText.text.toString(),
                    writingDetailActivity.viewModel.commentCount.value ?: 0
                ).apply {
                    setOnCloseClick(WritingDetailCommentLambda(writingDetailActivity))
                    show(writingDetailActivity.supportFragmentManager, CommentDialogFragment.TAG)
                }
            }
            else -> {
                val loginFragment = target as LoginFragment

                // Both the English and the Chinese click events are logged before any navigation
                // happens.
                LoggerAdapter.logEvent(Click.onLoginGoToRegister())
                LoggerAdapter.logEvent(ClickChinese.onLoginGoToRegister())
                // If parentActivity or any link in this chain is null the notification is skipped
                // without error, and changeFragment below still runs whenever parentActivity
                // exists.
                loginFragment.parentActivity?.loginModule?.loginManager?.onLoginResultListener?.onNewGoToRegistryPage()
                loginFragment.parentActivity?.changeFragment(
                    loginFragment,
                    FragmentType.REGISTRY_CELLPHONE
                )
            }
        }
    }
}
