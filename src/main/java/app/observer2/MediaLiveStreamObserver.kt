/*
 * Dispatches each LiveData value to one of five screens by a kind code set by the secondary
 * constructor. Kind 0 updates one bar of the day-K sub chart in place. It reuses the data set
 * whose label matches the tag the day-K image observer gives its bars, so it only has an effect
 * after that full load has set chart data. The other kinds start a jump to a target type, set the
 * live-stream refresh indicator, ask the media scanner to index a saved photo, or open the success
 * page after a registration result.
 */
package app.observer2

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuDayKBinding
import com.privovio.android_linenrufuture.extension.addOrReplaceEntry
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.model.dynamiclink.TargetType
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKAccumulateCombineBarData
import com.privovio.android_linenrufuture.view.mediacontent.MediaContentFragment
import com.privovio.community.page.livestream.LiveStreamFragment
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.almevia.extension.replaceFragment
import com.privovio.almevia.view.visitbind.registery.RegistryCellphonePasswordFragment
import com.privovio.almevia.view.visitbind.verify.SuccessUseFragment
import java.io.File

class MediaLiveStreamObserver internal constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {
    constructor(fragment: LinEnRuDayKFragment) : this(0, fragment)
    constructor(fragment: MediaContentFragment) : this(1, fragment)
    constructor(fragment: LiveStreamFragment) : this(2, fragment)
    constructor(activity: PhotoDetailActivity) : this(3, activity)
    constructor(fragment: RegistryCellphonePasswordFragment) : this(4, fragment)

    override fun onChanged(any: Any?) {
        when (kind) {
            0 -> {
                val that = target as LinEnRuDayKFragment
                val accumulateData = any as DayKAccumulateCombineBarData

                val chart = (that.binding as FragmentLinEnRuDayKBinding).firstSubChartSignCombineChart
                val data = chart.barData
                // With no bar data yet, or no data set under that label, nothing is added, but the
                // chart is still refreshed below.
                data?.run {
                    val dataSet = getDataSetByLabelOrNull(
                        "DAY_K_POWER_INDEX_TAG",
                        true
                    )
                    dataSet?.addOrReplaceEntry(
                        accumulateData.index,
                        accumulateData.barEntry,
                        getColorCompat(that.requireContext(), R.color.transparent)
                    )
                }

                chart.apply {
                    // notifyDataSetChanged makes the chart recompute its bounds from the changed
                    // entries before invalidate redraws it.
                    notifyDataSetChanged()
                    invalidate()
                }
            }
            1 -> {
                val that = target as MediaContentFragment
                val targetType = any as TargetType
                that.jumpTargetType(targetType)
            }
            2 -> {
                val that = target as LiveStreamFragment
                // A null value here fails the non-null cast and throws.
                val boolean = any as Boolean
                that.binding!!.liveStreamSwipeRefreshLayout.isRefreshing = boolean
            }
            3 -> {
                val that = target as PhotoDetailActivity
                // A null path means there is nothing to scan, so no broadcast is sent.
                val path = any as String?
                if (path != null) {
                    // Ask the media scanner to index the saved file
                    val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    intent.data = Uri.fromFile(File(path))
                    that.sendBroadcast(intent)
                }
            }
            else -> {
                val that = target as RegistryCellphonePasswordFragment
                @Suppress("UNCHECKED_CAST")
                val result = any as Pair<Boolean, String>?
                result?.run {
                    // Navigation happens only when first is true and the fragment has a cellphone;
                    // second is passed to the success page as the account.
                    if (first) {
                        that.cellphone?.let { cellphone ->
                            val account = second
                            val successUsePage = SuccessUseFragment.newInstance(
                                cellphone,
                                account,
                                that.getString(com.privovio.almevia.R.string.visit_bind_registry_cellphone_title)
                            )
                            (that.activity as? AppCompatActivity)?.replaceFragment(
                                successUsePage,
                                "SuccessUsePage"
                            )
                        }
                    }
                }
            }
        }
    }
}
