/*
 * Binds one switch row: the sign's setting name and description are resolved as string resources,
 * and the switch is set from isNeedPush.
 */
package com.privovio.android_linenrufuture.view.monitor.monitorsign

import androidx.recyclerview.widget.RecyclerView
import app.viewlisteners.MonitorSignCheckedListener
import com.privovio.android_linenrufuture.databinding.ItemMonitorSignContentViewBinding
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState

class MonitorSignSettingContentViewHolder(
    val binding: ItemMonitorSignContentViewBinding,
    val onMonitorSignSwitch: (MonitorSignViewState) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(viewState: MonitorSignViewState) {
        binding.apply {
            monitorSignTitleTextView.text = itemView.context.getString(
                viewState.monitorSignBase.settingName
            )
            monitorSignDescriptionTextView.text =
                itemView.context.getString(viewState.monitorSignBase.descriptionResourceId)
            // Detaching the listener first keeps the programmatic isChecked change below from
            // reaching the listener left over from the item this recycled holder showed before. A
            // new listener then carries this holder and the current viewState.
            monitorSignSwitch.setOnCheckedChangeListener(null)
            monitorSignSwitch.isChecked = viewState.isNeedPush
            monitorSignSwitch.setOnCheckedChangeListener(
                MonitorSignCheckedListener(
                    this@MonitorSignSettingContentViewHolder,
                    viewState
                )
            )
        }
    }
}
