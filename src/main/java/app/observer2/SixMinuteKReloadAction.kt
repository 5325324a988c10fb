/*
 * Reload callback for the six-minute K fragment: shows a loading toast, puts the view model into
 * loading, then drops and re-opens its subscription.
 */
package app.observer2

import android.widget.Toast
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment

class SixMinuteKReloadAction(
    private val fragment: LinEnRuSixMinutesKFragment
) : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(fragment.requireContext(), "資料讀取中", Toast.LENGTH_SHORT).show()
        fragment.sixMinuteKViewModel.startLoading()
        fragment.sixMinuteKViewModel.unsubscribe()
        fragment.sixMinuteKViewModel.subscribe()
    }
}
