/*
 * Acts as one LiveData Observer for four fragments and one activity, with the constructor used
 * fixing the kind that onChanged switches on. Branches patch a single bar in a day-K sub-chart, or
 * submit a list to an adapter. Others toggle a next-step button, show an error dialog, or refresh
 * an image pager. Each branch casts owner and value to the types it expects.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.extension.addOrReplaceEntry
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKRealtimeCombineBarData
import com.privovio.community.page.livestream.LiveStreamFragment
import com.privovio.community_white_list.R
import com.privovio.community_white_list.view.GalviLorFragment
import com.privovio.community_white_list.view.MobilePhoneInputEvent
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.customdialog.CustomDialogFragment
import com.privovio.almevia.view.visitbind.registery.RegistryCellphonePasswordFragment
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity
import com.privovio.tools_android.extension.hideKeyBoard

// kind selects which owner this observer serves and how the value is handled
class FragmentUiObserver private constructor(
    val kind: Int,
    val owner: Any
) : Observer<Any?> {

    constructor(fragment: LinEnRuDayKFragment) : this(0, fragment)

    constructor(fragment: LiveStreamFragment) : this(1, fragment)

    constructor(fragment: GalviLorFragment) : this(2, fragment)

    constructor(fragment: RegistryCellphonePasswordFragment) : this(3, fragment)

    constructor(activity: ImagePreviewActivity) : this(4, activity)

    /**
     * The List<Nothing> casts are unchecked because generic element types are erased, so no
     * element is checked at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as LinEnRuDayKFragment
                val realTimeCombineBarData = value as DayKRealtimeCombineBarData
                val powerIndexData = realTimeCombineBarData.powerIndexData
                val subChartSignCombineChart =
                    fragment.binding.firstSubChartSignCombineChart
                with(subChartSignCombineChart) {
                    // 取出當前的 BarData
                    val currentBarData = barData
                    // 根據標籤取得特定的 IBarDataSet
                    currentBarData?.getDataSetByLabel("DAY_K_POWER_INDEX_TAG", true)?.let { powerIndexDataSet ->
                        val index = powerIndexData.index.toInt()
                        val barEntry = powerIndexData.barEntry
                        val color = powerIndexData.showColorResourceId
                        // Writes one bar at that index with the colour resource resolved through
                        // the fragment's context.
                        powerIndexDataSet.addOrReplaceEntry(
                            index = index,
                            entry = barEntry,
                            color = fragment.requireContext().getColorCompat(color)
                        )
                    }

                    // Runs even when no entry was written; the chart recomputes from its data and
                    // then redraws.
                    notifyDataSetChanged()
                    invalidate()
                }
            }

            1 -> {
                val fragment = owner as LiveStreamFragment
                // A null list is allowed; ListAdapter.submitList(null) clears the list.
                fragment.liveStreamAdapter.submitList(value as List<Nothing>?)
            }

            2 -> {
                val fragment = owner as GalviLorFragment
                // A null or unknown event leaves the button as it is.
                when (value as MobilePhoneInputEvent?) {
                    is MobilePhoneInputEvent.Wrong -> {
                        with(fragment.binding) {
                            // A wrong number disables the button and dims its colour; a correct
                            // one enables it with the darker colour.
                            nextStepTextView.isEnabled = false
                            fragment.setNextStepColor(R.color.color_7A7A7A)
                        }
                    }

                    is MobilePhoneInputEvent.Correct -> {
                        with(fragment.binding) {
                            nextStepTextView.isEnabled = true
                            fragment.setNextStepColor(R.color.color_212121)
                        }
                    }

                    else -> {}
                }
            }

            3 -> {
                val fragment = owner as RegistryCellphonePasswordFragment
                val eventCode = value as EventCode?
                if (null != eventCode) {
                    fragment.activity?.hideKeyBoard()
                    // The dialog is created with the fragment passed in and shown on the parent
                    // fragment manager under a fixed tag.
                    CustomDialogFragment.newInstance(eventCode, false, ApiAction.DEFAULT, fragment)
                        .show(fragment.parentFragmentManager, "Error_CustomDialog", true)
                }
            }

            else -> {
                val activity = owner as ImagePreviewActivity
                // The list is swapped before the pager moves, so the stored position is applied to
                // the new items; a null value throws on this non-null cast.
                activity.imageAdapter.value.updateList(value as List<Nothing>)
                activity.binding.imageViewPager.setCurrentItem(activity.imagePageState().currentPosition)
            }
        }
    }
}
