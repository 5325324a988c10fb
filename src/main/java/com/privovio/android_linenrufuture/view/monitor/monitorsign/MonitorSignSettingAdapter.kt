/*
 * Renders a list of MonitorSignViewState in two row kinds: items whose monitorSignBase is a
 * SignTitle become header rows, and every other item becomes a switch row. getItemViewType and
 * onCreateViewHolder pick the holder by that test, and onBindViewHolder repeats it to bind the
 * matching holder. ListAdapter diffs each new list with the supplied callback.
 */
package com.privovio.android_linenrufuture.view.monitor.monitorsign

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemMonitorSignContentViewBinding
import com.privovio.android_linenrufuture.databinding.ItemMonitorSignTitleViewBinding
import com.privovio.android_linenrufuture.model.MarketBase
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignBase
import com.privovio.android_linenrufuture.model.monitor.data.MonitorSignViewState

/**
 * The switch callback is never called here; it is only handed to each content holder.
 */
class MonitorSignSettingAdapter(
    diffCallback: DiffUtil.ItemCallback<MonitorSignViewState>,
    private val onMonitorSignSwitch: (MonitorSignViewState) -> Unit,
) :
    ListAdapter<MonitorSignViewState, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        const val TITLE_VIEW_TYPE = 0
        const val CONTENT_VIEW_TYPE = 1
    }

    /**
     * For example, [SignTitle(BULL), sign A, sign B] gives view types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).monitorSignBase is MonitorSignBase.SignTitle) {
            TITLE_VIEW_TYPE
        } else {
            CONTENT_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = getItem(position)
        // The is check smart-casts monitorSignBase so that tag can be read. The safe casts mean a
        // holder of the other kind is left unbound rather than throwing.
        if (element.monitorSignBase is MonitorSignBase.SignTitle) {
            // Only the BULL, BEAR and UNKNOWN tags reach the title holder; any other tag binds
            // nothing.
            when (element.monitorSignBase.tag) {
                MarketBase.BULL -> {
                    (holder as? MonitorSignTittleViewHolder)?.onBind(MarketBase.BULL)
                }
                MarketBase.BEAR -> {
                    (holder as? MonitorSignTittleViewHolder)?.onBind(MarketBase.BEAR)
                }
                MarketBase.UNKNOWN -> {
                    (holder as? MonitorSignTittleViewHolder)?.onBind(MarketBase.UNKNOWN)
                }
                else -> {

                }
            }
        } else {
            (holder as? MonitorSignSettingContentViewHolder)?.onBind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than TITLE_VIEW_TYPE produces a content holder.
        return when (viewType) {
            TITLE_VIEW_TYPE -> {
                val binding = ItemMonitorSignTitleViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MonitorSignTittleViewHolder(
                    binding
                )
            }
            else -> {
                val binding = ItemMonitorSignContentViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MonitorSignSettingContentViewHolder(
                    binding,
                    onMonitorSignSwitch = onMonitorSignSwitch
                )
            }
        }
    }
}
