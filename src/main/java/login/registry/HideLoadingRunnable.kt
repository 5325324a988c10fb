/*
 * Hides the cellphone registry fragment's loading overlay, and does nothing when the binding or
 * loading view is null.
 */
package login.registry

import android.view.View
import com.privovio.almevia.view.registery.RegistryCellphoneFragment

class HideLoadingRunnable(val fragment: RegistryCellphoneFragment) : Runnable{
    override fun run() {
        fragment.binding?.loadingInclude?.root?.visibility =
            View.GONE
    }

}
