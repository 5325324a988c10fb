/*
 * Routes each observed value to one of four screens, using the same kind-code dispatch as the
 * other observers: each public constructor fixes the code, and onChanged casts the target and the
 * value to match. Kind 0 keeps the day K chart's newest candle up to date. Kind 1 turns lecture
 * events into a purchase-URL launch or a pager page change. Kind 2 shows a toast for a successful
 * stock labelling. Kind 3 either starts a login or shows the captcha input, depending on the
 * input-check event.
 */
package app.observer2

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayAccumulateChartData
import com.privovio.android_linenrufuture.view.mediacontent.LectureFragment
import com.privovio.android_linenrufuture.view.mediacontent.data.MainLectureEvent
import com.privovio.community.R
import com.privovio.community.page.labelstock.LabelStockSearchFragment
import com.privovio.community.variable.labelstock.LabelStockResult
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.login.LoginFragment
import com.privovio.almevia.view.login.data.CheckInputEvent
import kotlinx.coroutines.launch

class DayKLectureLoginObserver private constructor(private val kind: Int, private val target: Any) : Observer<Any> {
    constructor(target: LinEnRuDayKFragment) : this(0, target)
    constructor(target: LectureFragment) : this(1, target)
    constructor(target: LabelStockSearchFragment) : this(2, target)
    constructor(target: LoginFragment) : this(3, target)

    override fun onChanged(value: Any?) {
        when(kind) {

            0 -> {
                val fragment = target as LinEnRuDayKFragment
                val data = value as DayAccumulateChartData
                Logg.debugLog("\u5c0f\u7f8e6\u5206K_\u7d2f\u8a08\u5206K", "observe update $data")
                // The index is converted to Int so it can be compared with the data set's last
                // position below.
                val index = data.index.toInt()
                val mainCombineChart = fragment.binding.mainCombineChart
                mainCombineChart.candleData
                    ?.getDataSetByLabelOrNull("DAY_K_CHART_TAG", true)
                    ?.let { dataSet ->
                        val kChartEntry = data.kChartEntry
                        // Replace the last candle when the update belongs to it
                        if (index == dataSet.entryCount - 1) {
                            // Worked example: if the set holds 5 entries, the last position is 4.
                            // An update with index 4 removes entry 4, and the new candle is then
                            // appended, so the count stays 5. An update with index 5, or any other
                            // index, skips the removal and the count grows by one.
                            dataSet.removeEntry(index)
                        }
                        dataSet.addEntry(kChartEntry)
                    }
                mainCombineChart.notifyDataSetChanged()
                mainCombineChart.invalidate()
            }

            1 -> {
                val fragment = target as LectureFragment
                val event = value as MainLectureEvent
                // Page 0 is the all-lectures page and page 1 the purchased page, both reached with
                // a smooth scroll. Any other event type is ignored.
                when (event) {
                    is MainLectureEvent.PurchaseUrlEvent -> {
                        val url = event.url
                        // The URL is read before the launch, and the call runs in the fragment's
                        // lifecycleScope, so the coroutine is cancelled if the fragment's
                        // lifecycle is destroyed first.
                        fragment.lifecycleScope.launch {
                            fragment.openPurchaseUrl(url)
                        }
                    }
                    is MainLectureEvent.GoAllLecturePage ->
                        fragment.binding.lectureViewPager.setCurrentItem(0, true)
                    is MainLectureEvent.GoPurchasedLecturePage ->
                        fragment.binding.lectureViewPager.setCurrentItem(1, true)
                    else -> {}
                }
            }

            2 -> {
                val fragment = target as LabelStockSearchFragment
                // The cast allows null, so a null value or a failed result shows nothing.
                val result = value as LabelStockResult?
                if (result != null && result.isSuccess) {
                    // The toast text is formed by inserting the tagged stock's key and name into
                    // the string resource.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(
                            R.string.community_label_stock_result_toast,
                            result.stockTag.stockKey,
                            result.stockTag.stockName
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            3 -> {
                val fragment = target as LoginFragment
                val event = value as CheckInputEvent
                // A login starts only for the Cellphone and Email subtypes of CanDo. Other CanDo
                // values, and events other than CaptchaCheck, do nothing.
                if (event is CheckInputEvent.CanDo) {
                    when (event) {
                        is CheckInputEvent.CanDo.Cellphone ->
                            fragment.loginWithCellphone(event.account, event.password)
                        is CheckInputEvent.CanDo.Email ->
                            fragment.loginWithEmail(event.account, event.password)
                        else -> {}
                    }
                } else if (event is CheckInputEvent.CaptchaCheck) {
                    // This needs the fragment's view binding to be present, because each access
                    // asserts non-null.
                    val captchaGroup: Group = fragment._binding!!.captchaGroup
                    captchaGroup.visibility = View.VISIBLE
                    // Changing the IME action to Next lets the keyboard move from the password
                    // field to the newly shown captcha field.
                    fragment._binding!!.passwordEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    val activity = fragment.activity
                    // The keyboard is opened on the captcha field only while the fragment is
                    // attached to an activity.
                    if (activity != null) {
                        val captchaInputEditText: EditText = fragment._binding!!.captchaInputEditText
                        AlmeViaCommandMethod.showKeyBoard(activity, captchaInputEditText)
                    }
                }
            }

            else -> {}
        }

    }
}
