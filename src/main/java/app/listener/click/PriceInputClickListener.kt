/*
 * Plus-or-fetch click handling chosen by target kind, with no lambda targets. A price input view
 * runs its plus handler with the clicked view, the writing-detail screen goes back, and the verify
 * fragment asks its view model for a verification code.
 */
package app.listener.click

import android.view.View
import com.privovio.android_linenrufuture.view.customerize.PriceInputView
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.almevia.view.verifycode.VerifyFragment

// Shared click listener; the action depends on the kind of target it was created with.
class PriceInputClickListener private constructor(private val target: Any): View.OnClickListener{

    constructor(priceInputView: PriceInputView) : this(priceInputView as Any)

    constructor(activity: WritingDetailActivity) : this(activity as Any)

    constructor(fragment: VerifyFragment) : this(fragment as Any)

    override fun onClick(v: View?) {
        when (target) {
            is PriceInputView -> {
                // This mirrors the minus call in DetailBackClickListener: it is invoked through
                // the class with the target and a clicked view that may be null.
                PriceInputView.onPlusClick(target, v)
            }
            is WritingDetailActivity -> {
                target.onBackPressed()
            }
            is VerifyFragment -> {
                target.viewModel.getVerifyCode()
            }
        }
    }
}
