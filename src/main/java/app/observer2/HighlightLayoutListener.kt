/*
 * After a global layout pass, creates the highlight popup over the sixty-minute chart and tells
 * the view model the window exists.
 */
package app.observer2

import android.view.ViewTreeObserver
import com.privovio.android_linenrufuture.view.customerize.HighlightPopupWindow
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment

class HighlightLayoutListener(
    val fragment: LinEnRuSixtyMinutesKFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() = with(fragment) {
        highlightPopupWindow =
            HighlightPopupWindow(binding.mainSixtyCombineChart, requireContext())
        sixtyViewModel.setHighlightWindowState(true)
    }
}
