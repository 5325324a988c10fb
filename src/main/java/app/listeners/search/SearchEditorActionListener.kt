/*
 * Runs the fragment's search with the field's text when the keyboard's search action fires,
 * returning true only then so other actions keep their default handling.
 */
package app.listeners.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.cunstomgroup.page.search.SearchFragment

class SearchEditorActionListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {

	override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean =
		when (actionId) {
			EditorInfo.IME_ACTION_SEARCH -> {
				fragment.viewModel.search(view.text.toString())
				true
			}

			else -> false
		}
}
