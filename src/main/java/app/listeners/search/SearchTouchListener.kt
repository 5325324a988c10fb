/*
 * Turns a touch into a click only when the fragment's gesture detector reports it handled;
 * otherwise the touch is reported as not consumed.
 */
package app.listeners.search

import android.view.MotionEvent
import android.view.View
import com.privovio.cunstomgroup.page.search.SearchFragment

class SearchTouchListener(private val fragment: SearchFragment) : View.OnTouchListener {

	override fun onTouch(view: View, event: MotionEvent): Boolean =
		if (fragment.searchTouchDetector.onTouchEvent(event)) {
			view.performClick()
		} else
			false
}
