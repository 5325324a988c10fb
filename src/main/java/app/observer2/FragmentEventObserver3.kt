/*
 * Acts as one LiveData Observer that serves four different fragment types, with the public
 * constructor used fixing an integer kind that onChanged switches on. Each branch casts owner and
 * the incoming value to the types it expects, so feeding a value of another type throws a
 * ClassCastException. One branch turns packed sixty-minute data into a combined candle plus two
 * moving-average chart. The other branches load a community header image, pass an API error to its
 * fragment, or refresh a forum announcement list.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.setLineDataSet
import com.privovio.android_linenrufuture.extension.setMainKChart
import com.privovio.android_linenrufuture.extension.setMinuteKCandleDataSet
import com.privovio.android_linenrufuture.view.customerize.mpchart.LockableCombinedChart
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.SixtyPackedChartData
import com.privovio.community.page.main.CommunityMainFragment
import com.privovio.community.variable.Community
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.page.edit.EditCustomGroupStockListFragment
import com.privovio.stockauthorityforum.model.pageevent.AnnouncementEvent
import com.privovio.stockauthorityforum.view.forum.ForumFragment
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

// kind selects which owner this observer serves and how the value is handled
class FragmentEventObserver3 private constructor(
    val kind: Int,
    val owner: Any
) : Observer<Any?> {

    /**
     * Kind 0: the observed value must be a non-null SixtyPackedChartData.
     */
    constructor(fragment: LinEnRuSixtyMinutesKFragment) : this(0, fragment)

    constructor(fragment: CommunityMainFragment) : this(1, fragment)

    constructor(fragment: EditCustomGroupStockListFragment) : this(2, fragment)

    constructor(fragment: ForumFragment) : this(3, fragment)

    /**
     * The kind picked at construction chooses the branch; the else branch handles kind 3 and would
     * also take any other kind.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as LinEnRuSixtyMinutesKFragment
                // Non-null cast, so a null value throws here instead of clearing the chart.
                val sixtyPackedChartData = value as SixtyPackedChartData
                val kLineEntries = sixtyPackedChartData.kChartList
                val twentyMaLineList = sixtyPackedChartData.twentyMaLineList
                val oneHundredMaLineList = sixtyPackedChartData.hundredMaLineList
                val xLabelList = sixtyPackedChartData.timeStampList

                // An empty candle list returns before any data set is built, so the chart keeps
                // what it last showed; the MA lists are not checked.
                if (kLineEntries.isEmpty()) return
                val combinedChartData = CombinedData()

                // The label strings name each data set, so code that looks a set up by label must
                // use the same text.
                val candleDataSet = CandleDataSet(kLineEntries, "SIXTY_K_CHART_TAG")
                // candleDataSet  設定
                candleDataSet.setMinuteKCandleDataSet(fragment.requireContext())
                //MA 20
                val twentyMaLineDataSet = LineDataSet(twentyMaLineList, "SIXTY_K_20MA_TAG")
                twentyMaLineDataSet.setLineDataSet(
                    fragment.requireContext(),
                    R.color.sixty_k_twenty_ma_line_color
                )
                //MA 100
                val hundredMaLineDataSet = LineDataSet(oneHundredMaLineList, "SIXTY_K_100MA_TAG")
                hundredMaLineDataSet.setLineDataSet(
                    fragment.requireContext(),
                    R.color.sixty_k_hundred_ma_line_color
                )

                // Both MA lines go into one LineData; CombinedData keeps candle and line layers
                // separately, so the two setData calls add layers instead of replacing each other.
                val lineData = LineData(twentyMaLineDataSet, hundredMaLineDataSet)
                combinedChartData.setData(CandleData(candleDataSet))
                combinedChartData.setData(lineData)

                val combineChart: LockableCombinedChart =
                    fragment.binding.mainSixtyCombineChart
                // The timestamp list is passed along with the data so the x axis can show
                // month/day labels.
                combineChart.setMainKChart(
                    combinedData = combinedChartData,
                    xLabelList = xLabelList,
                    formatterStyle = DateFormatStyle.MONTH_SLASH_DAY_FORMATTER,
                )
            }

            1 -> {
                val fragment = owner as CommunityMainFragment
                // Nullable cast: a null community or a null header URL skips loading and leaves
                // the current image in place.
                val community = value as Community?
                if (community != null && community.headerImageUrl != null) {
                    // Glide.with(fragment) ties the request to the fragment's lifecycle; the
                    // _binding!! throws if the view binding is already null.
                    Glide.with(fragment)
                        .load(community.headerImageUrl)
                        .centerInside()
                        .into(fragment._binding!!.communityHeaderImageView)
                }
            }

            2 -> {
                val fragment = owner as EditCustomGroupStockListFragment
                // Non-null cast, so a null error value throws instead of being ignored.
                fragment.handleApiError(value as CustomGroupApiErrorException)
            }

            else -> {
                val fragment = owner as ForumFragment
                // Nullable cast lets null reach else; all three list events replace the shown list
                // with event.list, while errors and null change nothing.
                when (val event = value as AnnouncementEvent?) {
                    is AnnouncementEvent.RefreshedArticleListPage -> fragment.updateAnnouncementList(event.list)
                    is AnnouncementEvent.CreateOrUpdateAnnouncement -> fragment.updateAnnouncementList(event.list)
                    is AnnouncementEvent.RemoveAnnouncement -> fragment.updateAnnouncementList(event.list)
                    is AnnouncementEvent.ArticleListPageError -> Unit
                    else -> Unit
                }
            }
        }
    }
}
