/*
 * Writes the tapped dialog item index into the shared IntRef so its creator can read it.
 */
package u8

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class SelectPositionClickListener(
    private val selectPosition: Ref.IntRef,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        selectPosition.element = which
    }
}
