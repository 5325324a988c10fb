/*
 * Dispatches LiveData values by the runtime type of target. A PopupWindowMotionState sets the
 * highlight popup's visibility on LinEnRuSixMinutesKFragment, and an ArticleLoadingEvent drives
 * the overscroll loading state and an optional toast on SubArticlesFragment.
 */
package app.observer2

import android.widget.Toast
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.mediacontent.SubArticlesFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.ArticleLoadingEvent

class SixMinutesSubArticlesObserver(private val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(target) {
            is LinEnRuSixMinutesKFragment -> {
                target.highlightPopupWindow?.setHighlightPopupWindowVisible(value as PopupWindowMotionState)
            }
            is SubArticlesFragment -> {
                target.binding.overScrollLayout.setLoading((value as ArticleLoadingEvent).boolean)
                // The loading flag is applied either way; a null message shows no toast.
                value.message?.apply {
                    Toast.makeText(target.requireContext(), this, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
