/*
 * On each global layout pass it builds a new highlight popup tied to the fragment's chart,
 * replacing the earlier one.
 */
package app.observer2

import android.view.ViewTreeObserver
import com.privovio.android_linenrufuture.view.customerize.HighlightPopupWindow
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment

class ChartLayoutListener(private val fragment: LinEnRuSixMinutesKFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.highlightPopupWindow = HighlightPopupWindow(
            fragment.binding.mainCombineChart,
            fragment.requireContext()
        )
        // The view model is then told that the popup window is ready.
        fragment.sixMinuteKViewModel.setHighlightWindowState(true)
    }
}
