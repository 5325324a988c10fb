/*
 * Shows monitor notifications in a RecyclerView where position 0 is always a title row and every
 * later position is a content row. ListAdapter diffs each submitted list with the supplied
 * callback. onCreateViewHolder chooses the layout from getItemViewType, and onBindViewHolder binds
 * only content holders, so the item at index 0 is never shown.
 */
package com.privovio.android_linenrufuture.view.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemMonitorNotificationContentViewBinding
import com.privovio.android_linenrufuture.databinding.ItemMonitorNotificationTitleViewBinding
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationMonitorViewData

class NotificationMonitorAdapter(diffCallback: DiffUtil.ItemCallback<NotificationMonitorViewData>) :
    ListAdapter<NotificationMonitorViewData, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        const val TITLE_VIEW_TYPE = 0
        const val CONTENT_VIEW_TYPE = 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The title row gets no data. Even so, it appears only when the list holds at least one
        // item, because the row count is the list size; an empty list shows no title.
        if (getItemViewType(position) != TITLE_VIEW_TYPE) {
            (holder as? MonitorNotificationContentViewHolder)?.onBind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder = if (viewType == TITLE_VIEW_TYPE) {
            val binding = ItemMonitorNotificationTitleViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MonitorNotificationTitleViewHolder(binding)
        } else {
            val binding = ItemMonitorNotificationContentViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MonitorNotificationContentViewHolder(binding)
        }
        return view
    }

    /**
     * The type depends only on position, never on the item. For example, a three-item list gives a
     * title row followed by two content rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TITLE_VIEW_TYPE
            else -> CONTENT_VIEW_TYPE
        }
    }
}
