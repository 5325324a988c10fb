package pagerclick

import android.view.View
import com.privovio.android_linenrufuture.view.tutor.TutorAdapter

/**
 * A tap on a tutorial page: the last page finishes the tutorial, any other goes to the next page.
 */
class NextPageClickListener(private val position: Int, private val adapter: TutorAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        if (position == adapter.itemCount - 1) {
            adapter.listener?.onFinishTutor()
        } else {
            adapter.listener?.onNextPage(position)
        }
    }
}
