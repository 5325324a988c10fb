/*
 * Wraps a header row's inflated layout with no binding logic, so the layout alone defines its
 * content.
 */
package com.privovio.android_linenrufuture.view.notification

import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemMonitorNotificationTitleViewBinding

class MonitorNotificationTitleViewHolder(
    binding: ItemMonitorNotificationTitleViewBinding
) : RecyclerView.ViewHolder(binding.root)
