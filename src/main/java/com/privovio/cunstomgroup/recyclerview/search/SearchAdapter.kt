/*
 * Shows search entries in one of two modes, history or search results, starting in history, with
 * one row layout per mode. The current mode's content layout id is both the view type and the
 * layout inflated in onCreateViewHolder. onHistory and onResultChange set the mode, refill the
 * list given at construction and refresh all rows, and binding passes mode and entry on to
 * SearchViewHolder.
 */
package com.privovio.cunstomgroup.recyclerview.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle

class SearchAdapter(
    private val resultList: MutableList<SearchEntry>,
    private val clickListener: IClickSearchEntry,
    private val styleSetting: SearchViewStyle,
    private val isShowAddButton: Boolean
) : RecyclerView.Adapter<SearchViewHolder>() {

    private var status: Status = Status.History()

    override fun getItemCount(): Int {
        return resultList.count()
    }

    override fun getItemViewType(position: Int): Int {
        return when (status) {
            is Status.Search -> {
                (status as Status.Search).contentHolderResource
            }
            is Status.History -> {
                (status as Status.History).contentHolderResource
            }
        }
    }

    //init with history keyword.
    fun onHistory(history: List<SearchEntry>) {
        (status as? Status.History) ?: run {
            // Replaces the mode only when it is not already history; an existing History instance,
            // with its layouts, is kept.
            status = Status.History()
        }
        // Clears and refills the constructor's list in place after the mode is set, so the refresh
        // below rebinds every row with the new view type.
        resultList.clear()
        resultList.addAll(history)
        notifyDataSetChanged()
    }

    //handle search result.
    fun onResultChange(result: List<SearchEntry>) {
        (status as? Status.Search) ?: run {
            status = Status.Search()
        }
        resultList.clear()
        resultList.addAll(result)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        //holder bind.
        when (status) {
            is Status.History -> {
                holder.onBindContent(position, status, resultList[position], styleSetting)
            }
            is Status.Search -> {
                holder.onBindContent(position, status, resultList[position], styleSetting)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return SearchViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false), clickListener, isShowAddButton
        )
    }
}
