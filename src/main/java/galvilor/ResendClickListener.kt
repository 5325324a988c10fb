/*
 * Dialog click handler that registers the SMS consent receiver for the activity, then asks its
 * view model to resend, in that order.
 */
package galvilor

import android.content.DialogInterface
import com.privovio.almevia.module.sms.SmsVerifyUtil
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity

internal class ResendClickListener(private val activity: MemberGalviLorVerifyActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SmsVerifyUtil.registerSmsConsentReceiver(activity)
        activity.viewModel.resend()
    }
}
