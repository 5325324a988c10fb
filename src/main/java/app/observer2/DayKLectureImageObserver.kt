/*
 * Routes one LiveData value to one of three screens, chosen by the kind code that each secondary
 * constructor fixes together with its target. Kind 0 turns packed day-K data into a coloured bar
 * data set on the day-K fragment's sub chart and sets its zoom and scroll. Kind 1 shows either the
 * empty-lecture view or the lecture list. Any other kind hides the preview activity's progress bar
 * and toasts the image-save result. The target is held as Any and cast back in onChanged, so the
 * observed value must have the type its branch casts to, or the cast throws.
 */
package app.observer2

import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.listeners.ClickHandler
import com.privovio.android_linenrufuture.databinding.FragmentLectureCommonSubBinding
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuDayKBinding
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.extension.getColorIdByPositiveOrNegative
import com.privovio.android_linenrufuture.extension.valueFormatter
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKPackedCombineBarData
import com.privovio.android_linenrufuture.view.mediacontent.LecturePaidSubFragment
import com.privovio.android_linenrufuture.view.mediacontent.recyclerview.PaidLectureRecyclerViewAdapter
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityImagePreviewBinding
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet

/**
 * The internal primary constructor lets code in the module pair any kind with any target, but the
 * branch casts only hold for the pairs the secondary constructors make.
 */
class DayKLectureImageObserver internal constructor(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {
    constructor(fragment: LinEnRuDayKFragment) : this(0, fragment)
    constructor(fragment: LecturePaidSubFragment) : this(1, fragment)
    constructor(activity: ImagePreviewActivity) : this(2, activity)

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val that = target as LinEnRuDayKFragment
                val packedData = t as DayKPackedCombineBarData
                val innerBarEntries = packedData.powerIndexEntries
                val dtoData = packedData.rawDtoData

                // Null or empty entries give no data set, so the chart keeps whatever it showed
                // before.
                val innerBarDataSet = if (innerBarEntries.isNullOrEmpty()) {
                    null
                } else {
                    val barDataSet = BarDataSet(
                        innerBarEntries,
                        "DAY_K_POWER_INDEX_TAG"
                    ).apply {
                        axisDependency = YAxis.AxisDependency.RIGHT
                        setDrawValues(false)
                        highLightColor = Color.WHITE
                    }

                    // This builds one colour per DTO, in DTO order. The chart picks a bar's colour
                    // by its index modulo the list size, so bar i takes the colour of DTO i.
                    barDataSet.colors = dtoData.map {
                        val colorId =
                            it.dayKPowerIndexDataDTO.powerIndex.getColorIdByPositiveOrNegative()
                        // requireContext throws if the fragment is not attached when the value
                        // arrives.
                        val colorInt = getColorCompat(that.requireContext(), colorId)
                        colorInt
                    }
                    barDataSet
                }

                innerBarDataSet?.apply {
                    val barData = BarData(innerBarDataSet)
                    val chart =
                        (that.binding as FragmentLinEnRuDayKBinding).firstSubChartSignCombineChart
                    chart.data = barData

                    // The horizontal zoom is one step per 60 bars and never below 1: 30 DTOs give
                    // 0.5, which is raised to 1, while 180 give 3. Min and max are set to the same
                    // value.
                    val scaleX = if (dtoData.size / 60f < 1f) {
                        1f
                    } else {
                        dtoData.size / 60f
                    }
                    chart.viewPortHandler.setMinMaxScaleX(scaleX, scaleX)
                    // Scrolls to the largest x value so the newest bars are in view.
                    chart.moveViewTo(
                        chart.data.xMax,
                        chart.data.yMax,
                        YAxis.AxisDependency.RIGHT
                    )
                    // Keeps the visible window between 20 and 300 x units.
                    chart.setVisibleXRangeMaximum(300f)
                    chart.setVisibleXRangeMinimum(20f)
                    // Axis labels come from the same DTO list that coloured the bars.
                    chart.xAxis.valueFormatter = DayKDateFormatter(dtoData).valueFormatter()
                    chart.invalidate()
                }
            }
            1 -> {
                val that = target as LecturePaidSubFragment
                @Suppress("UNCHECKED_CAST")
                val mediaContents = t as List<Nothing>?
                val mBinding = that.binding as FragmentLectureCommonSubBinding
                // Null and empty lists both show the empty view, wire its add button and hide the
                // list.
                if (mediaContents.isNullOrEmpty()) {
                    mBinding.itemEmptyLectureView.root.visibility = View.VISIBLE
                    mBinding.itemEmptyLectureView.addLectureImageButton.setOnClickListener(
                        ClickHandler(that)
                    )
                    mBinding.lectureCommonRecyclerView.visibility = View.GONE
                } else {
                    mBinding.itemEmptyLectureView.root.visibility = View.GONE
                    (mBinding.lectureCommonRecyclerView.adapter as? PaidLectureRecyclerViewAdapter)?.apply {
                        submitList(mediaContents)
                    }
                }
            }
            else -> {
                val that = target as ImagePreviewActivity
                // A null value counts as failure, because only true takes the success path.
                val isSuccess = t as Boolean?
                val mBinding = that.binding as ForumActivityImagePreviewBinding
                // The progress bar is hidden on both outcomes.
                mBinding.progressBar.visibility = View.GONE
                val textInt =
                    if (isSuccess == true) {
                        // Only a successful save notifies observers of the external images URI, so
                        // content watchers can pick up the new image.
                        that.contentResolver.notifyChange(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null
                        )
                        R.string.forum_image_save_success
                    } else {
                        R.string.forum_image_save_fail
                    }
                Toast.makeText(that, that.getString(textInt), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
