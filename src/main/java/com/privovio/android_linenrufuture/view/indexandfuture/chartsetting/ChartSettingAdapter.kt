/*
 * Shows a list of chart settings as switch rows and keeps the current on, off and lock values in
 * settingResult. initData stores both the shown list and a default list. reverseDefault restores
 * the defaults, setTrialLock changes lock states, and a switch toggle rewrites one entry. Each
 * change replaces settingResult with a new list rather than editing it in place. Only
 * reverseDefault and setTrialLock redraw the rows; a toggle does not.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.chartsetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemChartSettingSwitchViewBinding
import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState

class ChartSettingAdapter : RecyclerView.Adapter<ChartSettingAdapter.ChartSettingItemViewHolder>() {

    companion object

    /**
     * 預設值
     */
    private var defaultSettings: List<ChartSettingState>? = null

    /**
     * 當前畫面上的值
     */
    var settingResult: List<ChartSettingState> = emptyList()

    override fun getItemCount(): Int {
        return settingResult.size
    }

    fun initData(list: List<ChartSettingState>) {
        // settingResult gets its own copy, while defaultSettings keeps the list the caller passed
        // in.
        settingResult = list.toMutableList()
        defaultSettings = list
        notifyDataSetChanged()
    }

    /**
     * zip pairs each default with the shown row at the same position, so the result is as long as
     * the shorter of the two lists.
     */
    fun reverseDefault() {
        // Before initData this only refreshes the rows, and settingResult stays as it is. The rows
        // keep the trial locks they show.
        defaultSettings?.let { new ->
            settingResult = new.zip(settingResult) { default, shown -> default.copy(isTrialLocked = shown.isTrialLocked) }
        }
        notifyDataSetChanged()
    }

    /**
     * 第一個項目保持不變，其餘項目依參數設定試用鎖定
     */
    fun setTrialLock(trialLock: Boolean) {
        // The flag is inverted, so setTrialLock(true) unlocks every row after the first. For
        // example, setTrialLock(false) on three rows locks rows 1 and 2 and leaves row 0 as it
        // was.
        settingResult = settingResult.mapIndexed { index, chartSettingState ->
            when (index) {
                0 -> {
                    chartSettingState
                }
                else -> chartSettingState.copy(
                    isTrialLocked = trialLock.not()
                )
            }
        }.toMutableList()
         notifyDataSetChanged()
    }

    inner class ChartSettingItemViewHolder(itemBinding: ItemChartSettingSwitchViewBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private val binding = itemBinding

        fun bind(
            data: ChartSettingState
        ) {
            with(binding) {
                with(monitorSignTitleTextView) {
                    text = context.getString(data.settingNameResourceId)
                }
                // A locked row shows the lock image in place of the switch and ignores its own
                // isSwitchOn.
                if (data.isTrialLocked) {
                    with(chartSettingSwitch) {
                        isChecked = true
                        // 鎖定時不回應切換
                        setOnCheckedChangeListener { _, _ -> }
                        visibility = View.INVISIBLE
                    }
                    chartSettingLockedSwitchImageView.visibility = View.VISIBLE
                } else {
                    chartSettingLockedSwitchImageView.visibility = View.GONE
                    with(chartSettingSwitch) {
                        visibility = View.VISIBLE
                        isChecked = data.isSwitchOn
                        // A toggle finds its entry by settingNameResourceId rather than by
                        // position, so every entry with that id is changed. It does not call
                        // notify, so the shown switch is already the new state.
                        setOnCheckedChangeListener { _, isChecked ->
                            settingResult = settingResult.map { state ->
                                if (state.settingNameResourceId == data.settingNameResourceId) state.copy(isSwitchOn = isChecked) else state
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartSettingItemViewHolder {
        val binding = ItemChartSettingSwitchViewBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )
        return ChartSettingItemViewHolder(binding)
    }


    /**
     * Each row is drawn from the entry at the same index in settingResult.
     */
    override fun onBindViewHolder(holder: ChartSettingItemViewHolder, position: Int) =
        holder.bind(
            settingResult[position]
        )
}
