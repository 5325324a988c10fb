/*
 * After a layout pass, builds a highlight popup anchored to the day-K fragment's main combined
 * chart, stores it on the fragment and sets the view model's highlight window state.
 */
package app.observer2

import android.view.ViewTreeObserver
import com.privovio.android_linenrufuture.view.customerize.HighlightPopupWindow
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment

class DayKHighlightLayoutListener(private val fragment: LinEnRuDayKFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val lockableCombinedChart = fragment.binding.mainCombineChart
        val context = fragment.requireContext()
        fragment.highlightPopupWindow = HighlightPopupWindow(
            anchorView = lockableCombinedChart,
            context = context
        )
        // The state is set only after the popup is stored on the fragment.
        fragment.dayKViewModel.setHighlightWindowState(true)
    }
}
