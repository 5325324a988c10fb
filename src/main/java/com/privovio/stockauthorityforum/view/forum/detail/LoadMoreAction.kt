/*
 * Each load-more request from the reply list asks the activity's view model to fetch more
 * comments.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import com.privovio.stockauthorityforum.utils.RecyclerLoadMoreUtil

/**
 * 載入更多評論
 */
internal class LoadMoreAction(private val activity: ArticleDetailActivity) :
    RecyclerLoadMoreUtil.LoadMoreListener {

    override fun onLoadMore() {
        activity.articleDetailViewModel.fetchComment()
    }
}
