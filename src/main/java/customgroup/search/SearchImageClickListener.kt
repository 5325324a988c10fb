/*
 * Forwards a click on a search result image to the view holder's click listener, passing the
 * stored status and the entry's key, name, language and market type.
 */
package customgroup.search

import android.view.View
import com.privovio.cunstomgroup.recyclerview.search.SearchEntry
import com.privovio.cunstomgroup.recyclerview.search.SearchViewHolder
import com.privovio.cunstomgroup.recyclerview.search.Status

class SearchImageClickListener(
    val viewHolder: SearchViewHolder,
    val status: Status,
    val entry: SearchEntry,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 and any other kind make the same onImageClick call with identical arguments, and
        // the clicked view itself is not used.
        when (kind) {
            0 -> viewHolder.clickListener.onImageClick(
                status, entry.key, entry.name, entry.language, entry.marketType
            )
            else -> viewHolder.clickListener.onImageClick(
                status,
                entry.key,
                entry.name,
                entry.language,
                entry.marketType
            )
        }
    }
}
