/*
 * Confirm-style click handling that picks its action from the kind of target given to a
 * constructor. On the selnovan screen it logs an analytics event, asks the view model to add the
 * strategy and closes the screen only when that call reports success. The search and verify
 * fragments just close the soft keyboard through their activity. Lambda targets run as given, and
 * two-argument ones receive the clicked view with code 2.
 */
package app.listener.click

import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.verifycode.VerifyFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Shared click listener; the action depends on the kind of target it was created with.
class ConfirmCloseClickListener private constructor(private val target: Any) : View.OnClickListener {

    constructor(activity: AddNewSelnoVanActivity) : this(activity as Any)

    constructor(fragment: SearchFragment) : this(fragment as Any)

    constructor(fragment: VerifyFragment) : this(fragment as Any)

    constructor(action: () -> Unit) : this(action as Any)

    constructor(clickAction: (View, Int) -> Unit) : this(clickAction as Any)

    override fun onClick(v: View?) {
        when (target) {
            is AddNewSelnoVanActivity -> {
                // The event is logged before validation, so it counts every confirm tap, including
                // taps whose add fails.
                CombineAnalyticAdapter.logEvent("AST_ArriveRemindConfirm_12")

                val isValid = target.viewModel.addSelnoVanStrategy()

                // When addSelnoVanStrategy returns false, the screen stays open.
                if (isValid) {
                    target.finish()
                }
            }
            is SearchFragment -> {
                // Both fragment branches reach the keyboard helper through requireActivity(),
                // which throws if the fragment is not attached to an activity.
                target.requireActivity().closeKeyBoard()
            }
            is VerifyFragment -> {
                AlmeViaCommandMethod.closeKeyBoard(target.requireActivity())
            }
            is Function0<*> -> target()
            is Function2<*, *, *> -> (target as (View, Int) -> Unit).invoke(v!!, 2)
        }
    }
}
