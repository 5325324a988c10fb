/*
 * Turns a MarketBase into the header row's text and text colour.
 */
package com.privovio.android_linenrufuture.view.monitor.monitorsign

import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemMonitorSignTitleViewBinding
import com.privovio.android_linenrufuture.model.MarketBase

class MonitorSignTittleViewHolder(
    val binding: ItemMonitorSignTitleViewBinding,
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Holders are recycled between headers, so each handled branch writes both the text and the
     * colour. BULL and BEAR take string resources, UNKNOWN takes a literal, and any other value
     * leaves the row as it was last bound.
     */
    fun onBind(marketBase: MarketBase) {
        binding.apply {
            when (marketBase) {
                MarketBase.BULL -> {
                    // Context.getColor with a resource id resolves against the current theme and
                    // needs API level 23 or higher.
                    monitorSignTitleTextView.text = itemView.context.getString(R.string.bull_market)
                    monitorSignTitleTextView.setTextColor(
                        itemView.context.getColor(
                            R.color.color_bull
                        )
                    )
                }
                MarketBase.BEAR -> {
                    monitorSignTitleTextView.text = itemView.context.getString(R.string.bear_market)
                    monitorSignTitleTextView.setTextColor(
                        itemView.context.getColor(
                            R.color.color_bear
                        )
                    )
                }
                MarketBase.UNKNOWN -> {
                    monitorSignTitleTextView.setTextColor(
                        itemView.context.getColor(
                            R.color.blue_78132214
                        )
                    )
                    monitorSignTitleTextView.text = "其他"
                }
                else -> {

                }
            }
        }
    }
}
