/*
 * Observes emitted values for one of three screens and reacts according to the screen it was built
 * with. The private primary constructor accepts only a media fragment, a photo detail activity or
 * a password fragment. onChanged branches on the runtime type of target, then casts the value to
 * what that screen emits: a MediaClickState, a Boolean or a FinishPasswordEvent. A value of the
 * wrong type throws a ClassCastException, and a null value matches no branch and is ignored. All
 * work goes through the target's own view model, binding, context and fragment manager.
 */
package app.listeners

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.view.dilaog.MessageDialogFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MediaClickState
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.extension.toast
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.privovio.almevia.R
import com.privovio.almevia.module.exception.PasswordFormatException
import com.privovio.almevia.module.exception.PasswordNotTheSameException
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.RegisterType
import com.privovio.almevia.view.flowsuccess.FlowSuccessFragment
import com.privovio.almevia.view.password.PasswordFragment
import com.privovio.almevia.view.password.data.FinishPasswordEvent
import app.login.dialog2.LoginDialogClickListener
import kotlinx.coroutines.launch

class FragmentEventObserver private constructor(
    private val target: Any
) : Observer<Any?> {
    constructor(target: MediaFragment) : this(target as Any)
    constructor(target: PhotoDetailActivity) : this(target as Any)
    constructor(target: PasswordFragment) : this(target as Any)

    /**
     * Called with each new value; target is a private val, so the when can smart-cast it inside
     * each branch.
     */
    override fun onChanged(t: Any?) {
        when (target) {
            is MediaFragment -> {
                val executeFragment = target
                val data = t as MediaClickState?

                when (data) {
                    is MediaClickState.AddFavorite -> {
                        // AddFavorite and RemoveFavorite both ask for confirmation first. Nothing
                        // is added or removed until the confirm button runs, and cancelling only
                        // shows a long toast. A null viewData skips the dialog entirely.
                        data.viewData?.let {
                            // The dialog is shown on the parent fragment manager with an empty
                            // tag, and its info line is the item's title.
                            MessageDialogFragment.newInstance(
                                title = "加入我的最愛",
                                info = it.title,
                                confirmButton = {
                                    executeFragment.viewModel.addFavorite(it.videoId)
                                },
                                cancelButton = {
                                    Toast.makeText(
                                        executeFragment.requireContext(),
                                        "取消加入",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            ).show(executeFragment.parentFragmentManager, "")
                        }
                    }
                    is MediaClickState.RemoveFavorite -> {
                        data.viewData?.let {
                            MessageDialogFragment.newInstance(
                                title = "移除我的最愛",
                                info = it.title,
                                confirmButton = {
                                    executeFragment.viewModel.removeFavorite(it.videoId)
                                },
                                cancelButton = {
                                    Toast.makeText(
                                        executeFragment.requireContext(),
                                        "取消",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            ).show(executeFragment.parentFragmentManager, "")
                        }
                    }
                    is MediaClickState.EnterDetail -> {
                        // The intent is built and started inside a coroutine on the fragment's
                        // lifecycle scope, so the launch is cancelled if that lifecycle is
                        // destroyed first.
                        executeFragment.lifecycleScope.launch {
                            data.viewData?.let {
                                // Every item opens as a YouTube video keyed by its videoId, with
                                // the detail style taken from a newly created CommunityVideoStyle.
                                val intent = VideoDetailActivity.createIntent(
                                    context = executeFragment.requireContext(),
                                    title = it.title,
                                    creatorImageUrl = it.imageUrl,
                                    videoDetail = VideoDetail.YoutubeVideo(videoId = it.videoId),
                                    videoDetailStyle = CommunityVideoStyle().detailStyle
                                )

                                executeFragment.startActivity(intent)
                            }
                        }
                    }
                    is MediaClickState.EmptyFavorite -> {
                        // With no favorites left, the first tab is selected; if there is no tab at
                        // index 0, nothing happens.
                        executeFragment.binding.mediaTabLayout.getTabAt(0)?.select()
                    }
                }
            }
            is PhotoDetailActivity -> {
                val executeActivity = target
                // true and false each show their own toast, while null shows nothing.
                val save = t as Boolean?
                when (save) {
                    true -> executeActivity.toast("儲存圖片成功")
                    false -> executeActivity.toast("儲存圖片失敗")
                }
            }
            is PasswordFragment -> {
                val executeFragment = target
                val event = t as FinishPasswordEvent?

                when (event) {
                    is FinishPasswordEvent.Success -> {
                        // Logs the stored login event only when the view model holds one.
                        executeFragment.viewModel.loginEvent?.let { loginEvent ->
                            LoggerAdapter.logEvent(loginEvent)
                        }

                        //設定 註冊類型 為 手機
                        executeFragment.parentActivity?.loginModule?.registerManager?.setRegisterType(
                            RegisterType.CELLPHONE
                        )
                        // The register type is set to cellphone before the success listener fires,
                        // so the listener already sees that type. Any null in either chain skips
                        // that step silently.
                        executeFragment.parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterCellphoneSuccess()

                        // The event's bundle becomes the member data of the success screen, which
                        // also takes this fragment's qualifier and page title.
                        val resultMemberData = event.bundle
                        val fragmentSuccessFragment = FlowSuccessFragment.newInstance(
                            qualifier = executeFragment.qualifier, title = executeFragment.pageTitle,
                            memberData = resultMemberData
                        )
                        // The replacement is posted to the UI thread; when the fragment has no
                        // activity, the success screen is never shown.
                        executeFragment.activity?.runOnUiThread {
                            executeFragment.replaceFragment(fragmentSuccessFragment)
                        }
                    }
                    is FinishPasswordEvent.Failure -> {
                        // Failures map to feedback by exception type. Format and mismatch errors
                        // mark the matching field, server errors show their own message, and
                        // anything else opens a generic server-error dialog.
                        when (event.exception) {
                            is PasswordFormatException -> {
                                // binding!! throws a NullPointerException if the view binding is
                                // already null, so this branch depends on the fragment's view
                                // still existing.
                                executeFragment.showInvalidState(
                                    executeFragment.binding!!.passwordErrorInfoTextView,
                                    executeFragment.binding!!.registryPasswordEditText
                                )
                            }
                            is PasswordNotTheSameException -> {
                                executeFragment.showInvalidState(
                                    executeFragment.binding!!.passwordAgainErrorInfoTextView,
                                    executeFragment.binding!!.registryPasswordAgainEditText
                                )
                            }
                            is ServerException -> {
                                // The dialog shows the server exception's message and uses
                                // LoginDialogClickListener to handle the positive button.
                                AlertDialog
                                    .Builder(executeFragment.requireContext())
                                    .setMessage((event.exception as ServerException).message)
                                    .setPositiveButton(
                                        R.string.login_library_dialog_confirm,
                                        LoginDialogClickListener
                                    )
                                    .show()
                            }
                            else -> {
                                // Any other exception falls back to the fragment's own dialog with
                                // SERVER_ERROR and the DEFAULT action.
                                executeFragment.showCustomDialogOnUi(
                                    EventCode.SERVER_ERROR,
                                    ApiAction.DEFAULT
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
