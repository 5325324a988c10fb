/*
 * Logs an add-stock event, then opens the search screen it gets from iSearchStock for a result,
 * passing the index of the pager page currently shown.
 */
package app.customgroup.listeners

import android.view.View
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.page.edit.EditCustomGroupStockListFragment

/**
 * Add stock click listener
 *
 * @property fragment Fragment
 */
class AddStockClickListener(
    @JvmField val fragment: EditCustomGroupStockListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        CustomGroupLogger.onEvent(EditCustomGroup.clickAddStock())

        val intent = fragment.iSearchStock.onClickGoToSearchStock(
            fragment.requireContext(),
            fragment.binding!!.editStockListViewPager.currentItem
        )
        // 1001 is the request code the result comes back with; binding must be non-null at click
        // time or the !! above throws.
        fragment.startActivityForResult(intent, 1001)
    }
}
