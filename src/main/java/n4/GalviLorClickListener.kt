/*
 * Dialog button listener that, whatever button is pressed, opens the screen built by
 * MemberGalviLorInputActivity.createIntent from the held context.
 */
package n4

import android.content.Context
import android.content.DialogInterface
import com.privovio.almevia.view.bind.cellphone.input.MemberGalviLorInputActivity

class GalviLorClickListener(val context: Context) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        context.startActivity(MemberGalviLorInputActivity.createIntent(context))
    }
}
