/*
 * Dialog click handler that ends the verification activity via finishAfterTransition, ignoring the
 * dialog and button arguments.
 */
package galvilor

import android.content.DialogInterface
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity

internal class FinishClickListener(private val activity: MemberGalviLorVerifyActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finishAfterTransition()
    }
}
