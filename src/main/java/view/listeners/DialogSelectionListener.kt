/*
 * Two dialog listeners: the first runs cancelAction on any button, and the second writes the
 * clicked index into a shared IntRef so the caller can read the selection later.
 */
package view.listeners

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogSelectionListener(private val cancelAction: () -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        cancelAction.invoke()
    }
}

class SelectPositionListener(private val selectPosition: Ref.IntRef) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        selectPosition.element = which
    }
}
