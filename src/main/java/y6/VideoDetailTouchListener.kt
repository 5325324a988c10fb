/*
 * Passes each touch on the view to the activity's web view, returning whether that web view
 * consumed the event.
 */
package y6

import android.view.MotionEvent
import android.view.View
import com.privovio.community.page.videodetail.VideoDetailActivity

class VideoDetailTouchListener(private val activity: VideoDetailActivity) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return activity.binding.webView.onTouchEvent(event)
    }
}
