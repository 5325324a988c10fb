/*
 * Routes clicks from several unrelated screens through one listener class. Each public constructor
 * stores its target with a fixed type code, and onClick switches on that code, casts the target
 * back and runs the matching action.
 */
package app.click

import android.view.View
import com.privovio.community.page.forum.promotion.PromotionContainerViewHolder
import com.privovio.cunstomgroup.view.addstock.viewholder.AddStockViewHolder
import com.privovio.almevia.view.login.LoginFragment
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity
import com.google.android.exoplayer2.ui.StyledPlayerControlView

class ViewClickDispatcher private constructor(
    @JvmField val type: Int,
    @JvmField val target: Any
) : View.OnClickListener {
    /**
     * Codes 0 to 4 pair one-to-one with these constructors, and onClick relies on that pairing, so
     * a new target needs both a constructor and a branch.
     */
    constructor(target: PromotionContainerViewHolder) : this(0, target)
    constructor(target: AddStockViewHolder) : this(1, target)
    constructor(target: LoginFragment) : this(2, target)
    constructor(target: NewPostActivity) : this(3, target)
    constructor(target: StyledPlayerControlView) : this(4, target)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val view = target as PromotionContainerViewHolder
                // If get() returns null, the safe call makes the click do nothing.
                view.promotionView.get()?.clickNewPost()
            }
            1 -> {
                val view = (target as AddStockViewHolder)
                val chooseCheckBox = view.binding.chooseCheckBox
                // The new state comes from the current one, so repeated clicks alternate between
                // checked and unchecked.
                chooseCheckBox.isChecked = !(chooseCheckBox.isChecked)
            }
            2 -> {
                val view = (target as LoginFragment)
                // binding is nullable here, so !! throws if a click arrives while it is null.
                view.binding!!.captchaView.refresh()
            }
            3 -> {
                val view = (target as NewPostActivity)
                view.cameraManager.startToTakePicture(view)
            }
            else -> {
                // Code 4 lands here, passing both the target and the clicked view.
                StyledPlayerControlView.a(target as StyledPlayerControlView, v)
            }
        }
    }
}
