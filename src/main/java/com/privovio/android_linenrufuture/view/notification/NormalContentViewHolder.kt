/*
 * Fills one ordinary notification row with its title, its body and a time shown relative to now.
 */
package com.privovio.android_linenrufuture.view.notification

import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemNormalNotificationContentViewBinding
import com.privovio.android_linenrufuture.extension.toTimeFromNow
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationNormalViewData
import java.util.Date

class NormalContentViewHolder(
    private val binding: ItemNormalNotificationContentViewBinding
) : RecyclerView.ViewHolder(binding.root){

    fun onBind(viewData: NotificationNormalViewData){
        binding.normalNotificationTitleTextView.text = viewData.title
        binding.normalNotificationContentTextView.text = viewData.content
        // The relative time is computed once when the row is bound, so it does not change while
        // the row stays on screen.
        binding.normalNotificationTimeTextView.text = Date(viewData.time).toTimeFromNow()
    }
}
