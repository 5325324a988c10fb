/*
 * Calls a load-more listener once a RecyclerView stops scrolling with its last item in view.
 * onScrolled records the last visible position, and onScrollStateChanged compares it with the item
 * count when scrolling goes idle. After it fires, isLoading blocks further calls until the caller
 * passes false to setIsLoading. Each call to setLoadMoreListener adds another scroll listener
 * without removing earlier ones.
 */
package com.privovio.stockauthorityforum.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerLoadMoreUtil(private val recyclerView: RecyclerView) {

    interface LoadMoreListener {
        fun onLoadMore()
    }

    private var isLoading = false
    private var lastVisibleItem = 0

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun setLoadMoreListener(loadMoreListener: LoadMoreListener?) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The layout manager is read once, when the listener is built; if it is unset or not a
            // LinearLayoutManager then, lastVisibleItem stays 0.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!isLoading) {
                    val visibleItemCount = recyclerView.layoutManager?.childCount ?: 0
                    val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                    // With 20 items this fires only when scrolling is idle and lastVisibleItem is
                    // 19.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            visibleItemCount > 0 &&
                            lastVisibleItem == totalItemCount - 1
                    ) {
                        loadMoreListener?.onLoadMore()
                        isLoading = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
            }
        })
    }
}
