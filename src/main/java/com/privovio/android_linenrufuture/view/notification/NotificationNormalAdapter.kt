/*
 * Renders NotificationNormalViewData as rows, with ListAdapter diffing each submitted list against
 * the previous one on a background thread using the supplied callback.
 */
package com.privovio.android_linenrufuture.view.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.android_linenrufuture.databinding.ItemNormalNotificationContentViewBinding
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationNormalViewData

class NotificationNormalAdapter(diffCallback: DiffUtil.ItemCallback<NotificationNormalViewData>) :
    ListAdapter<NotificationNormalViewData, NormalContentViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: NormalContentViewHolder, position: Int) {
        // Reads the item from the list last applied by submitList.
        val viewData = getItem(position)
        holder.onBind(viewData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalContentViewHolder {
        // Inflated without attaching, because RecyclerView adds the item view itself; viewType is
        // ignored, so every row uses one holder type.
        return ItemNormalNotificationContentViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                NormalContentViewHolder(this)
            }
    }
}
