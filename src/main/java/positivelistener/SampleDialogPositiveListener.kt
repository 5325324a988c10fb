package positivelistener

import android.content.DialogInterface
import com.privovio.almevia.view.common.SampleDialogFragment

/**
 * The plain dialog's positive button runs the fragment's positive action.
 */
class SampleDialogPositiveListener(private val fragment: SampleDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.onPositiveButtonClick?.invoke()
    }
}
