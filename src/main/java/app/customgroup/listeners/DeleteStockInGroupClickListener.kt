package app.customgroup.listeners

import android.content.DialogInterface
import com.privovio.cunstomgroup.page.edit.EditCustomGroupSingleListPageFragment

/**
 * Delete stock in group click listener
 *
 * @property fragment EditCustomGroupSingleListPageFragment
 * @property docNo String
 * @property commKey String
 */
class DeleteStockInGroupClickListener(
    @JvmField val fragment: EditCustomGroupSingleListPageFragment,
    @JvmField val docNo: String,
    @JvmField val commKey: String
) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, so every button this listener is attached to deletes the
     * stock.
     */
    override fun onClick(
        dialogInterface: DialogInterface?,
        which: Int
    ) {
        // docNo and commKey are fixed when the listener is built, not read when the click arrives.
        fragment.viewModel.deleteStockInGroup(docNo, commKey)
    }
}
