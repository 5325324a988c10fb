package negativelistener

import android.content.DialogInterface
import com.privovio.almevia.view.common.SampleDialogFragment

/**
 * The plain dialog's negative button runs the fragment's negative action.
 */
class SampleDialogNegativeListener(private val fragment: SampleDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.onNegativeButtonClick?.invoke()
    }
}
