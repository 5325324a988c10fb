/*
 * Forwards each AsyncListDiffer list change, with both the previous and the current list, straight
 * to the adapter's own onCurrentListChanged.
 */
package app.community.header

import androidx.recyclerview.widget.AsyncListDiffer
import com.privovio.community.model.HeaderListAdapter

class HeaderListChangeListener(private val adapter: HeaderListAdapter) :
    AsyncListDiffer.ListListener<Any> {
    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        adapter.onCurrentListChanged(previousList, currentList)
    }

}
