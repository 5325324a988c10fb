/*
 * Forwards a switch toggle in a monitor-sign settings row to its view holder, as a copy of the
 * row's state with isNeedPush set to the new checked value.
 */
package app.viewlisteners

import android.widget.CompoundButton
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState
import com.privovio.android_linenrufuture.view.monitor.monitorsign.MonitorSignSettingContentViewHolder

internal class MonitorSignCheckedListener(
    private val viewHolder: MonitorSignSettingContentViewHolder,
    private val viewState: MonitorSignViewState,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The captured viewState is never changed, so every toggle copies from the state given at
        // construction.
        viewHolder.onMonitorSignSwitch(viewState.copy(isNeedPush = isChecked))
    }
}
