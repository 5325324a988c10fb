/*
 * Lets one observer class serve three screens: the constructor used stores one target and sets
 * index, and onChanged switches on index, casts the untyped value to what that screen expects and
 * pushes it in. A Float moves the bull line on the six-minute chart's right Y axis, a PostDetail
 * fills the post detail adapter, and a list of lists supplies the custom group page with the inner
 * list at its position. Only the target matching index is set, so a value of another type makes
 * the casts throw.
 */
package app.observer2

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuSixMinutesKBinding
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.view.mpchart.ChartYAxisRendererWithBullBearLine
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.community.variable.postdetail.PostDetail
import com.privovio.cunstomgroup.page.edit.EditCustomGroupSingleListPageFragment

class ChartPostStockObserver :
    Observer<Any?> {
    // Set by the constructor used; selects the branch taken in onChanged
    private var index: Int = 0
    /**
     * Exactly one of these three is non-null, the one set by the constructor that also chose
     * index; onChanged dereferences it with !!.
     */
    private var fragment: LinEnRuSixMinutesKFragment? = null
    private var activity: PostDetailActivity? = null
    private var customGroupFragment: EditCustomGroupSingleListPageFragment? = null

    constructor(fragment: LinEnRuSixMinutesKFragment) {
        index = 0
        this.fragment = fragment
    }

    constructor(activity: PostDetailActivity) {
        index = 1
        this.activity = activity
    }

    constructor(customGroupFragment: EditCustomGroupSingleListPageFragment) {
        index = 2
        this.customGroupFragment = customGroupFragment
    }

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                (value as Float?)?.let {
                    // A null Float skips the update; the right axis renderer is used only if it is
                    // a ChartYAxisRendererWithBullBearLine, otherwise the as? cast gives null and
                    // nothing happens.
                    val mainCombineChart =
                        (fragment!!.binding as FragmentLinEnRuSixMinutesKBinding).mainCombineChart
                    val bullLineRightAxisRight =
                        mainCombineChart.rendererRightYAxis as? ChartYAxisRendererWithBullBearLine

                    bullLineRightAxisRight?.updateBullLine(it)
                }
            }

            1 -> {
                // A null detail leaves the header and the list untouched.
                val detail = value as PostDetail?
                if (detail != null) {
                    activity!!.detailAdapter.updateHeader(detail.post)
                    activity!!.detailAdapter.submitList(detail.replies)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val data = value as List<List<Nothing>>
                if (data.isNotEmpty()) {
                    (data.getOrNull(customGroupFragment!!.position))?.let {
                        // An empty list shows the no-stock text and a non-empty one hides it; in
                        // both cases the adapter still receives the list.
                        if (it.isEmpty()) {
                            customGroupFragment!!.binding?.noStockEditInformationTextView?.visibility =
                                View.VISIBLE
                        } else {
                            customGroupFragment!!.binding?.noStockEditInformationTextView?.visibility =
                                View.GONE
                        }
                        customGroupFragment!!.stockListAdapter.onListChange(it)
                    }
                }
            }

        }
    }
}
