/*
 * Observer that finds this folder's sticker list among the emitted name/list pairs and submits it
 * to the fragment's adapter.
 */
package n6

import androidx.lifecycle.Observer
import com.privovio.community.page.livestream.detail.sticker.item.StickerFragment

class StickerListObserver(private val folderName: String, private val fragment: StickerFragment) : Observer<Any> {
    override fun onChanged(it: Any?) {
        val nList = it as List<Pair<String, List<String>>>
        val stickerPair = nList.firstOrNull { folderName == it.first }
        // If no pair matches the folder, the adapter is left as it is.
        val thatFolderData = stickerPair?.second ?: return
        fragment.stickerAdapter.submitList(thatFolderData)
    }
}
