/*
 * Refetches the custom group from the server whichever dialog button was pressed.
 */
package app.listeners.search

import android.content.DialogInterface
import com.privovio.cunstomgroup.page.search.SearchFragment

class SearchRetryClickListener(private val fragment: SearchFragment) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface?, which: Int) {
		fragment.viewModel.fetchCustomGroupFromServer()
	}
}
