/*
 * Dialog click handler that closes the verification activity with its exit transition, whichever
 * button was pressed.
 */
package galvilor

import android.content.DialogInterface
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity

internal class ExitClickListener(private val activity: MemberGalviLorVerifyActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finishAfterTransition()
    }
}
