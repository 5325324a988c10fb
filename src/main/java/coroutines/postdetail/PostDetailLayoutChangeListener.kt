/*
 * Scrolls the post detail list of PostDetailActivity to its last item whenever the bottom edge of
 * the listened view moves up.
 */
package coroutines.postdetail

import android.view.View
import com.privovio.community.page.postdetail.PostDetailActivity

/**
 * 版面底部上移時（例如軟鍵盤打開）捲動到最後一個項目
 */
class PostDetailLayoutChangeListener(
    private val activity: PostDetailActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only a shrinking bottom triggers the scroll, for example 1800 to 1100; an unchanged or
        // larger bottom does nothing.
        if (bottom < oldBottom) {
            activity.run {
                // The index is taken when the layout changes, not when the posted scroll runs.
                val position = detailAdapter.itemCount - 1
                // Posting defers the scroll until after the current layout pass.
                binding.postDetailRecyclerView.post {
                    binding.postDetailRecyclerView.scrollToPosition(position)
                }
            }
        }
    }
}
