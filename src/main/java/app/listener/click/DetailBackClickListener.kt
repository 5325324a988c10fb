/*
 * Back-or-minus style click handling keyed on the target kind, with no lambda targets. A price
 * input view gets its minus handler, the article screen goes back, the verify fragment submits its
 * code and the search fragment closes the keyboard through its activity. The clicked view is
 * passed on only in the price input case.
 */
package app.listener.click

import android.view.View
import com.privovio.android_linenrufuture.view.customerize.PriceInputView
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.almevia.view.verifycode.VerifyFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity

// Shared click listener; the action depends on the kind of target it was created with.
class DetailBackClickListener private constructor(private val target: Any) : View.OnClickListener {

    constructor(priceInputView: PriceInputView) : this(priceInputView as Any)

    constructor(fragment: SearchFragment) : this(fragment as Any)

    constructor(fragment: VerifyFragment) : this(fragment as Any)

    constructor(activity: ArticleDetailActivity) : this(activity as Any)

    override fun onClick(v: View?) {
        when (target) {
            is PriceInputView -> {
                // onMinusClick is called through the class rather than the instance, taking the
                // target and the clicked view, which may be null.
                PriceInputView.onMinusClick(target, v)
            }
            is ArticleDetailActivity -> {
                target.onBackPressed()
            }
            is VerifyFragment -> {
                // Other listeners with a VerifyFragment target close the keyboard
                // (ConfirmCloseClickListener) or request a code (PriceInputClickListener); this
                // one submits the code.
                target.submitVerifyCode()
            }
            is SearchFragment -> {
                target.requireActivity().closeKeyBoard()
            }
        }
    }
}
