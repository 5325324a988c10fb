/*
 * Forwards typed search text to the fragment's view model filter, ignoring a null Editable.
 */
package app.listeners.fragment

import android.text.Editable
import com.privovio.community.page.labelstock.LabelStockSearchFragment

fun filterStockTags(s: Editable?, fragment: LabelStockSearchFragment) {
    s?.let {
        fragment.labelSearchViewModel.filterStockTags(it.toString())
    }
}
