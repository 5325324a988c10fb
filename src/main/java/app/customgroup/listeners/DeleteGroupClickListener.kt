/*
 * Asks the fragment's edit view model to delete the custom group identified by docNo, ignoring
 * which dialog button index was passed.
 */
package app.customgroup.listeners

import android.content.DialogInterface
import com.privovio.cunstomgroup.page.edit.EditCustomGroupGroupFragment

class DeleteGroupClickListener(
    @JvmField val fragment: EditCustomGroupGroupFragment,
    @JvmField val docNo: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.editViewModel.deleteCustomGroup(docNo)
    }
}
