/*
 * Scroll listener that asks for the next page once scrolling stops at the list's end, with
 * subclasses supplying the loaded check, the last-page check and the loading.
 */
package com.privovio.community.model.recyclerview.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(
    val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        // The check runs on each scroll state change but acts only at idle: first visible 15 plus
        // 5 attached children reaches 20 items, so a 20-item list loads more.
        val needLoadMore =
            isLoaded() &&
                !isLastPage() &&
                visibleItemPosition + visibleItemCount >= totalItemCount
        if (newState == RecyclerView.SCROLL_STATE_IDLE && needLoadMore) {
            loadMoreItems()
        }
    }

    abstract fun loadMoreItems()
    abstract fun isLastPage(): Boolean
    abstract fun isLoaded(): Boolean
}
