/*
 * Routes values emitted by a LiveData to one of five screens, chosen by which constructor built
 * the observer, and updates that screen's views. Each public constructor fixes a kind from 0 to 4
 * and stores the screen as an untyped target. onChanged switches on that kind and casts both the
 * emitted value and the target back to the types that kind expects. It then shows toasts or
 * dialogs, toggles a layout listener, or starts the verify activity. If a LiveData emits a value
 * whose type does not fit the kind, the cast throws ClassCastException, so each instance must
 * observe only the LiveData meant for its screen.
 */
package app.observer2

import android.app.AlertDialog
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.mediacontent.MediaFragment
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community_white_list.R
import com.privovio.community_white_list.usecase.VerifyEvent
import com.privovio.community_white_list.view.VerifyFragment
import com.privovio.almevia.module.exception.CellPhoneFormatException
import com.privovio.almevia.module.log.LoggerAdapter
import com.privovio.almevia.module.variable.event.english.Write
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputActivity
import com.privovio.almevia.view.bind.cellphone.input.data.InputResponse
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import java.net.UnknownHostException
import galvilor.DialogConfirmListeners
import verify.DialogCloseListeners
import verify.ResendVerifyListener

/**
 * 依 kind 將 LiveData 的變化交給對應的畫面處理
 */
class BindingLiveDataObserver private constructor(val kind : Int, val target: Any) : Observer<Any?> {

    /**
     * Each overload pairs one screen type with a fixed kind, and the private primary constructor
     * stops callers from pairing a kind with a target of the wrong type.
     */
    constructor(target: LinEnRuDayKFragment) : this(0,target)
    constructor(target: MediaFragment) : this(1,target)
    constructor(target: PhotoDetailActivity) : this(2,target)
    constructor(target: VerifyFragment) : this(3,target)
    constructor(target: MemberGalviLorInputActivity) : this(4,target)


    /**
     * Called on every emission. The value's expected type depends on kind: Boolean for 0, nullable
     * Exception for 1, nullable Boolean for 2, nullable VerifyEvent for 3 and nullable
     * InputResponse for 4.
     */
    override fun onChanged(response: Any?) {
        when(kind) {
            0 -> run{
                response as Boolean
                target as LinEnRuDayKFragment
                // Emitting true detaches the fragment's global layout listener from the chart, and
                // false attaches it again. A null emission makes the non-null Boolean cast above
                // throw.
                if(response)target.binding.mainCombineChart.viewTreeObserver.removeOnGlobalLayoutListener(target.globalLayoutListener)
                else target.binding.mainCombineChart.viewTreeObserver.addOnGlobalLayoutListener(target.globalLayoutListener)
            }
            1 -> run{
                response as Exception?
                target as MediaFragment
                // Every emission, null included, shows the same fixed long toast, whatever
                // exception arrived.
                Toast.makeText(target.requireContext(),"讀取資料錯誤 請稍後再試",Toast.LENGTH_LONG).show()
            }
            2 -> run{
                response as Boolean?
                target as PhotoDetailActivity
                // Null is ignored. True shows a progress dialog tagged "Progressing" and disables
                // the download button. False looks the dialog up by that same tag to dismiss it
                // and then re-enables the button.
                response?.let {
                    if (it) {
                        ProgressingDialogFragment.newInstance()
                                .show(target.supportFragmentManager, "Progressing")
                        target.binding.downloadImageButton.isEnabled = false
                    } else {
                        // The lookup depends on the tag matching the one used when showing. If no
                        // fragment carries it, the dismiss is skipped, but the button is still
                        // enabled.
                        val progressingDialogFragment = target.supportFragmentManager.findFragmentByTag("Progressing")
                        progressingDialogFragment?.run {
                            (this as? DialogFragment)?.dismiss()
                        }
                        target.binding.downloadImageButton.isEnabled = true
                    }
                }
            }
            3 -> run {
                response as VerifyEvent?
                target as VerifyFragment
                // Only Success, WrongVerifyCode and VerifyTimeOut are handled, and each first
                // dismisses the progress dialog. Null and any other event fall to the empty branch
                // and change nothing.
                when (response) {
                    is VerifyEvent.Success -> {
                        target.dismissProgressDialog()
                        target.activity?.run {
                            // A null callback, or a fragment with no activity, skips onSuccess,
                            // but the success toast below still shows.
                            val callback = target.callbackLazy.value
                            callback?.onSuccess(activity = this)
                        }
                        // requireContext needs the fragment to be attached when the event arrives.
                        // Otherwise it throws IllegalStateException.
                        Toast.makeText(target.requireContext(),target.getString(com.privovio.community_white_list.R.string.bind_cellphone_success),Toast.LENGTH_SHORT).show()
                    }
                    is VerifyEvent.WrongVerifyCode -> {
                        target.dismissProgressDialog()
                        // The message text comes from the event's verifyError, and the single
                        // button closes the dialog through the shared close listener.
                        val dialog = AlertDialog.Builder(target.requireContext())
                            .setTitle(R.string.verify_error)
                            .setMessage(response.verifyError.message)
                            .setPositiveButton(R.string.cancel, DialogCloseListeners.listener)
                        dialog.show()
                    }
                    is VerifyEvent.VerifyTimeOut -> {
                        target.dismissProgressDialog()
                        // The timeout dialog offers two actions. Back closes it through the shared
                        // listener, and resend uses a ResendVerifyListener bound to this fragment.
                        val dialog = AlertDialog.Builder(target.requireContext())
                            .setTitle(target.getString(R.string.verify_timeout))
                            .setMessage(target.getString(R.string.please_resend_verify_code))
                            .setNegativeButton(
                                target.getString(R.string.back),
                                DialogCloseListeners.listener
                            )
                            .setPositiveButton(
                                target.getString(R.string.resend_verify),
                                ResendVerifyListener(target)
                            )
                        dialog.show()
                    }
                    else -> {
                    }
                }
            }
            4 -> run {
                response as InputResponse?
                target as MemberGalviLorInputActivity
                // Only Failed and Success react. Null and other InputResponse types do nothing.
                when (response) {
                    is InputResponse.Failed -> run{
                        // ServerException and CellPhoneFormatException show their own message.
                        // UnknownHostException maps to the network error string, and any other
                        // throwable maps to the generic server error string. For example, an
                        // IOException that is not an UnknownHostException gets the server error
                        // text. If the chosen exception message is null, the dialog shows no
                        // message.
                        val message = when (response.throwable) {
                            is ServerException -> {
                                response.throwable.message
                            }
                            is CellPhoneFormatException -> {
                                response.throwable.message
                            }
                            is UnknownHostException -> {
                                target.getString(com.privovio.almevia.R.string.almevia_network_error)
                            }
                            else -> {
                                target.getString(com.privovio.almevia.R.string.almevia_server_error)
                            }
                        }

                        androidx.appcompat.app.AlertDialog.Builder(target)
                            .setMessage(message)
                            .setPositiveButton(
                                com.privovio.almevia.R.string.login_library_dialog_confirm,
                                DialogConfirmListeners.listener
                            )
                            .show()
                    }
                    is InputResponse.Success -> run{
                        // The bind event is logged only on success, before navigating.
                        LoggerAdapter.logEvent(Write.phoneNumberForGeneralBind())
                        val cellphone = response.cellphone
                        // Opens the verify activity with the phone number from the response. 301
                        // is passed as the request code, so the result returns to this activity's
                        // onActivityResult under that code.
                        val verifyIntent = MemberGalviLorVerifyActivity.createIntent(target, cellphone = cellphone)
                        target.startActivityForResult(verifyIntent,
                                301)
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
