/*
 * Multi-purpose click handling chosen by the kind of target. A two-argument lambda receives the
 * clicked view with code 1, and a marquee view hides itself. The selnovan screen logs an event
 * and, when adding a strategy succeeds, clears the cache and resets its target price. The new-post
 * screen toggles the keyboard, and the search fragment closes the keyboard through its activity.
 * Each constructor kind has its own branch in onClick.
 */
package app.listener.click

import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.customerize.MarqueeView
import com.privovio.android_linenrufuture.view.monitor.selnovan.AddNewSelnoVanActivity
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.showKeyBoard
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.page.search.SearchFragment
import kotlin.jvm.functions.Function2

// Shared click listener; the action depends on the kind of target it was created with.
class ViewActionClickListener private constructor(private val target: Any) : View.OnClickListener {

    constructor(marqueeView: MarqueeView) : this(marqueeView as Any)

    constructor(activity: AddNewSelnoVanActivity) : this(activity as Any)

    constructor(activity: NewPostActivity) : this(activity as Any)

    constructor(fragment: SearchFragment) : this(fragment as Any)

    constructor(clickAction: (View, Int) -> Unit) : this(clickAction as Any)

    override fun onClick(v: View?) {
        when (target) {
            is Function2<*, *, *> -> {
                (target as (View, Int) -> Unit).invoke(v!!, 1)
            }
            is MarqueeView -> target.visibility = View.GONE
            is AddNewSelnoVanActivity -> {
                // The event is logged before the add attempt, so taps whose add fails are counted
                // too.
                CombineAnalyticAdapter.logEvent("AST_ArriveRemindMore_12")
                // Unlike ConfirmCloseClickListener, success here does not finish the activity; the
                // screen stays open with the cache cleared and the price field set to the string
                // "0".
                if (target.viewModel.addSelnoVanStrategy()) {
                    target.viewModel.removeCacheStrategy()
                    target.binding.addSelnoVanTargetPriceInputView.setPrice("0")
                }
            }
            is NewPostActivity -> {
                // The flag acts as a switch here: when it is true, it is cleared and the keyboard
                // is hidden; when it is false, only the keyboard is shown, and this listener never
                // sets the flag back to true.
                if (target.isPostSending) {
                    target.isPostSending = false
                    target.binding.newPostTextContentEditText.apply {
                        target.hideKeyBoard(this)
                    }
                } else {
                    target.binding.newPostTextContentEditText.apply {
                        target.showKeyBoard(this)
                    }
                }
            }
            is SearchFragment -> {
                // This is the same keyboard close as the SearchFragment branches in
                // ConfirmCloseClickListener and DetailBackClickListener, and it also depends on
                // the fragment being attached.
                target.requireActivity().closeKeyBoard()
            }
        }

    }
}
