/*
 * On swipe-to-refresh, asks the fragment's view model to fetch writing posts again starting from
 * 0.
 */
package app.community.writing2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.community.page.writing.WritingFragment

class WritingRefreshListener(private val fragment: WritingFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.fetchWritingPost(0)
    }
}
