package com.privovio.community.model

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose first headerOffset positions are header rows. The list item at index i is shown at
 * adapter position i + headerOffset.
 */
abstract class HeaderListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    val diffCallback: DiffUtil.ItemCallback<T>,
    var headerOffset: Int = 1
) : RecyclerView.Adapter<VH>() {

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    open fun getItem(index: Int): T = differ.currentList[index - headerOffset]

    /**
     * An empty list still yields headerOffset rows.
     */
    override fun getItemCount(): Int = differ.currentList.size + headerOffset

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    open fun isIndexAvailable(index: Int): Boolean = index >= headerOffset

    open fun onCurrentListChanged(
        previousList: List<T>,
        currentList: List<T>
    ) {
    }

    /**
     * The AsyncListDiffer that is used to compute diffs.
     */
    private var differ: AsyncListDiffer<T> = AsyncListDiffer(
        /* listUpdateCallback = */ OffsetListUpdateCallback(this, headerOffset),
        /* config = */ AsyncDifferConfig.Builder(diffCallback).build()
        )

    /**
     * An listener that forwards calls from its
     * [AsyncListDiffer.ListListener] callback method to
     * [onCurrentListChanged].
     */
    private val listListener: AsyncListDiffer.ListListener<T> =
        AsyncListDiffer.ListListener<T> { previousList, currentList ->
            onCurrentListChanged(previousList, currentList)
        }

    /**
     * Runs after both property initializers above, so differ and listListener are already set.
     */
    init {
        differ.addListListener(listListener)
    }

    /**
     * Set the new list to be displayed.
     *
     *
     *
     * The commit callback can be used to know when the List is committed, but note that it
     * may not be executed. If List B is submitted immediately after List A, and is
     * committed directly, the callback associated with List A will not be run.
     *
     * @param list The new list to be displayed.
     * @param commitCallback Optional runnable that is executed when the List is committed, if
     * it is committed.
     */
    open fun submitList(list: List<T>?,  commitCallback :(() -> Unit)?) {
        // A null callback stays null rather than becoming an empty Runnable.
        differ.submitList(list, commitCallback?.let { Runnable(it) })
    }

    open fun submitList(list: List<T>?,  commitCallback : Runnable?) {
        differ.submitList(list, commitCallback)
    }

    open fun submitList(list: List<T>?) {
        differ.submitList(list)
    }

    /**
     * A new differ starts with an empty list, so items must be submitted again after this call.
     * The old differ's list is cleared first, which notifies the removal and drops its pending
     * diffs. The listener is re-added because it belonged to the old differ.
     */
    fun updateOffSet(diffCallback: DiffUtil.ItemCallback<T>,  offset: Int = 1) {
        differ.submitList(null)
        differ = AsyncListDiffer(
            OffsetListUpdateCallback(this, offset),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
        differ.addListListener(listListener)
        headerOffset = offset
        notifyDataSetChanged()
    }

    /**
     * Get the current List - any diffing to present this list has already been computed and
     * dispatched via the ListUpdateCallback.
     *
     *
     * If a `null` List, or no List has been submitted, an empty list will be returned.
     *
     *
     * The returned list may not be mutated - mutations to content must be done through
     * [.submitList].
     *
     * @return The list currently being displayed.
     *
     * @see .submitList
     */
    val currentList: List<T>
        get() = differ.currentList
}
