package refreshlisteners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.android_linenrufuture.view.mediacontent.MediaLiveSchoolFragment

/**
 * Pulling the live-school list down reloads it from the first page.
 */
class ArticleRefreshListener(private val fragment: MediaLiveSchoolFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.fetchLiveSchoolPlayList()
    }
}
