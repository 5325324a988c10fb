/*
 * Handles touches for either a search fragment or a login fragment, whichever built the listener.
 * For search, the fragment's gesture detector decides whether the touch becomes a click. For
 * login, every touch performs a click and is also forwarded to the remember password switch.
 */
package app.listeners.search

import android.view.MotionEvent
import android.view.View
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.almevia.view.login.LoginFragment

class FragmentTouchListener : View.OnTouchListener {
	private var searchFragment: SearchFragment? = null
	private var loginFragment: LoginFragment? = null

	constructor(fragment: SearchFragment) {
		searchFragment = fragment
	}

	constructor(fragment: LoginFragment) {
		loginFragment = fragment
	}

	override fun onTouch(view: View, event: MotionEvent): Boolean {
		// Only the fragment passed to the constructor is set
		return when {
			searchFragment != null -> stockListViewOnTouch(view, event)

			else -> groupImageOnTouch(view, event)
		}
	}

	private fun stockListViewOnTouch(view: View, event: MotionEvent) =
		searchFragment?.let { searchFragment ->
			if (searchFragment.searchTouchDetector.onTouchEvent(event))
				view.performClick()
			else
				false
		} ?: false

	private fun groupImageOnTouch(view: View, event: MotionEvent): Boolean {
		view.performClick()
		loginFragment?.binding?.rememberPasswordSwitch?.dispatchTouchEvent(event)
		// Returning true consumes every touch, so the view does no further handling of it.
		return true
	}
}
