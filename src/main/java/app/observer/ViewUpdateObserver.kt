/*
 * Routes LiveData emissions to one of five screens. Each public constructor fixes a kind code from
 * 0 to 4, and onChanged casts the stored host and the value to that screen's types. The screen
 * then toggles a progress bar, writes a chart bar, jumps to a dynamic-link target, shows search
 * results, or shows or hides a loading view.
 */
package app.observer

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuSixtyMinutesKBinding
import com.privovio.android_linenrufuture.extension.addOrReplaceEntry
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.crm.CrmContentActivity
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.PowerIndexViewData
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.almevia.view.registery.RegistryEmailFragment

class ViewUpdateObserver private constructor(val owner: Any, val kind: Int) : Observer<Any?> {

	constructor(host: CrmContentActivity) : this(host,0)
	constructor(host: LinEnRuSixtyMinutesKFragment) : this(host,1)
	constructor(host: MonitorMainActivity) : this(host,2)
	constructor(host: SearchFragment) : this(host,3)
	constructor(host: RegistryEmailFragment) : this(host,4)

	override fun onChanged(value: Any?) {
		when (kind) {
            0 -> {
                val host = owner as CrmContentActivity
				// A non-null Boolean toggles the progress bar's visibility.
				val newValue = value as Boolean
                host.binding.progressBar.isVisible = newValue
            }
            1 -> {
                val host = owner as LinEnRuSixtyMinutesKFragment
				val newValue = value as PowerIndexViewData
                (host.binding as FragmentLinEnRuSixtyMinutesKBinding).run {
                    //上方指數圖
                    firstSixtySubChartSignCombineChart.run {
                        // The view data already carries the bar entry, its index and a color
                        // resource, so no color is derived here. A missing data set with that
                        // label means nothing is written.
                        val firstChartSign = barData?.getDataSetByLabelOrNull("SIXTY_POWER_INDEX_TAG", true)
                        firstChartSign?.addOrReplaceEntry(
                            index = newValue.index.toInt(),
                            barEntry = newValue.barEntry,
                            color = getColorCompat(host.requireContext(), newValue.showColorResourceId)
                        )
                        // The chart recomputes, then redraws, so the replaced bar becomes visible.
                        notifyDataSetChanged()
                        invalidate()
                    }
                }
            }
            2 -> {
                val host = owner as MonitorMainActivity
				val newValue = value as TargetType.Monitor
                // The host handles the target before the view model's clearTargetType is called.
                host.jumpTargetType(newValue)
                host.dynamicLinkViewModel.value.clearTargetType()
            }
            3 -> {
                val host = owner as SearchFragment
				val newValue = value as List<Any>
                host.searchAdapter.onResultChange(newValue)
                // Scrolls back to the first row, so each new result list is shown from its top.
                host.binding!!.searchRecyclerView.scrollToPosition(0)
            }
            else -> {
                // Reached for kind 4. true shows the loading view and false dismisses it.
                val host = owner as RegistryEmailFragment
				val newValue = value as Boolean
                if (newValue) {
                    host.loadingView.value.show()
                } else {
                    host.loadingView.value.dismiss()
                }
            }
        }
	}
}
