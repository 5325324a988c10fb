/*
 * Reacts to a chart setting switch by logging an analytics event with the new On or Off state,
 * then swapping the updated setting into the adapter's list.
 */
package app.talvovio.chart

import android.widget.CompoundButton
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.chartsetting.ChartSettingAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState

class ChartSettingCheckListener(private val data: ChartSettingState, private val adapter: ChartSettingAdapter): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // data itself is never changed, so every toggle copies from the state given at
        // construction.
        val dataCopy = data.copy(switchOn = isChecked)
        val state = if (isChecked) "On" else "Off"
        CombineAnalyticAdapter.logEvent(
            dataCopy.eventName,
            mapOf("tab" to state)
        )
        // Entries are matched by settingNameResourceId, so each entry sharing that id is replaced,
        // and a new list is assigned rather than edited in place.
        val result = adapter.settingResult.toMutableList().map {
            if (it.settingNameResourceId == dataCopy.settingNameResourceId) dataCopy else it
        }
        adapter.settingResult = result
    }
}
