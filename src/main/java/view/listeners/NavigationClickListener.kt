/*
 * Two click listeners. The first runs a message dialog's optional confirm callback and then
 * dismisses the dialog. The second logs an analytics event and opens the add screen for a result.
 */
package view.listeners

import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.dilaog.MessageDialogFragment
import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanFragment

class NavigationClickListener(private val fragment: MessageDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.confirmOnClick?.invoke()
        fragment.dismiss()
    }
}

class AddSelnoVanClickListener(private val fragment: SelnoVanFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        CombineAnalyticAdapter.logEvent("AST_ArriveRemind_12")
        val intent = AddNewSelnoVanActivity.createIntent(fragment.requireContext())
        // 7784 is the request code that onActivityResult must match to handle this result.
        fragment.startActivityForResult(intent, 7784)
    }
}
