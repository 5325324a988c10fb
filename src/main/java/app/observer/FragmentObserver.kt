/*
 * Routes observed values to one of three screens. Each public constructor pairs a type code with
 * its target, and onChanged casts both the target and the value by that code. The handlers toast
 * an error string, rebuild a bar chart with colors set by sign, or show a post list and open or
 * fetch a promoted video once.
 */
package app.observer

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.extension.getColorIdByPositiveOrNegative
import com.privovio.android_linenrufuture.extension.setSixtyKMinuteSubChart
import com.privovio.android_linenrufuture.extension.toast
import com.privovio.android_linenrufuture.view.crm.CrmContentActivity
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import com.privovio.community.page.video.VideoFragment
import com.privovio.community.variable.video.VideoPost
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.components.YAxis
import app.video.internal.FetchMediaInfoLambda
import kotlinx.coroutines.launch

class FragmentObserver private constructor(
    private val type: Int,
    private val target: Any
) : Observer<Any> {

    constructor(activity: CrmContentActivity) : this(0, activity)

    constructor(fragment: LinEnRuSixtyMinutesKFragment) : this(1, fragment)

    constructor(fragment: VideoFragment) : this(2, fragment)

    /**
     * The value must already have the type the chosen handler expects. Code 2 falls to the else
     * branch, so any code other than 0 or 1 is handled as a video list.
     */
    override fun onChanged(t: Any) = when (type) {
        0 -> (target as CrmContentActivity).handleFailure(t as String)
        1 -> (target as LinEnRuSixtyMinutesKFragment).updateSixtyKMinuteChart(t as Pair<List<BarEntry>?, List<LinEnRuSixtyMinuteKDTO>>)
        else -> (target as VideoFragment).loadPostList(t as List<VideoPost>)
    }
}

private fun CrmContentActivity.handleFailure(errorMessage: String) {
    toast(errorMessage)
}

private fun VideoFragment.loadPostList(videoPosts: List<VideoPost>) {
    videoPostAdapter.submitList(videoPosts)
    // The promotion runs once per view model. promoteShown is set on the first non-empty list when
    // videoId is non-zero, whether or not a post matched.
    if (videoPosts.isNotEmpty() && viewModel.promoteShown.not() && videoId != 0L) {
        // Stop at the first post matching the promoted video
        run loop@{
            videoPosts.forEachIndexed { index, videoPost ->
                if (videoPost.id == videoId.toString()) {
                    viewModel.promoteShown = true
                    binding!!.videoPostRecyclerView.scrollToPosition(index)
                    navigateToDetail(videoPost)
                    return@loop
                }
            }
        }

        // Reached only when no post in the list matched. The flag is set before launching, so a
        // later list does not start a second fetch.
        if (viewModel.promoteShown.not()) {
            viewModel.promoteShown = true
            lifecycleScope.launch(block = FetchMediaInfoLambda(this@loadPostList))
        }
    }
}

private fun LinEnRuSixtyMinutesKFragment.updateSixtyKMinuteChart(powerIndexChartEntriesPair: Pair<List<BarEntry>?, List<LinEnRuSixtyMinuteKDTO>>) {
    val entries = powerIndexChartEntriesPair.first
    val dto = powerIndexChartEntriesPair.second

    // A null or empty entry list returns before any chart call, so the chart is left untouched.
    if (entries.isNullOrEmpty()) return

    val indexTag = "SIXTY_POWER_INDEX_TAG"
    val set1 = BarDataSet(entries, indexTag)
    with(set1) {
        axisDependency = YAxis.AxisDependency.RIGHT
        setDrawValues(false)
        highLightColor = Color.WHITE
        // One color per DTO in list order, chosen by the sign of its power index, so the DTO list
        // is expected to line up with the entries bar for bar.
        colors = dto
            .map {
                getColorCompat(
                    requireContext(),
                    it.powerIndexDTO.powerIndex.getColorIdByPositiveOrNegative()
                )
            }
    }
    val data = BarData(set1)

    binding.firstSixtySubChartSignCombineChart.setSixtyKMinuteSubChart(data, dto)
}
