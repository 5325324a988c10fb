/*
 * Binds one monitor notification row by formatting its timestamp as a date-time string, loading
 * its label icon from a resource id and showing its description.
 */
package com.privovio.android_linenrufuture.view.notification

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemMonitorNotificationContentViewBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.toStringFormat
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationMonitorViewData
import java.util.Date

class MonitorNotificationContentViewHolder(
    private val binding: ItemMonitorNotificationContentViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call overwrites all three views, so a recycled holder keeps no text or icon from its
     * previous item.
     */
    fun onBind(viewData: NotificationMonitorViewData) {
        // Date's constructor reads viewData.time as milliseconds since the epoch.
        binding.monitorNotificationContentTimeTextView.text = Date(viewData.time).toStringFormat(
            DateFormatStyle.YEAR_SLASH_MONTH_SLASH_DAY_SLASH_HOUR_MINUTE_FORMATTER
        )
        // The drawable is resolved against the row's own context, and an id with no matching
        // resource throws.
        binding.monitorNotificationContentLabelImageView.setImageDrawable(
            AppCompatResources.getDrawable(binding.root.context, viewData.labelIconResourceId)
        )
        binding.monitorNotificationContentDescriptionTextView.text = viewData.description
    }
}
