/*
 * Binds one price-monitor condition to a list row and forwards taps on its notification, modify
 * and delete icons, together with the bound data, to the listener.
 */
package com.privovio.android_linenrufuture.view.monitor.selnovan

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.databinding.ItemSelnoVanContentViewBinding
import com.privovio.android_linenrufuture.model.monitor.data.SelnoVanConditionViewData

class SelnoVanContentViewHolder(
  private val binding: ItemSelnoVanContentViewBinding,
  private val onSelnoVanPriceClick: SelnoVanItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

  fun onBind(viewData: SelnoVanConditionViewData) {
    // Setting the activated state lets the drawable choose the on or off look for push
    // notifications.
    binding.selnoVanNotificationImageView.isActivated = viewData.isNeedToPush

    /**
     * 設定該輔助小圖標
     */
    binding.selnoVanHigherLowerImageView.setImageDrawable(
        AppCompatResources.getDrawable(
            itemView.context, viewData.viewResourceIdEnum.highLowIconResourceId
        )
    )

    /**
     * 資訊文字框
     */
    binding.monitorSignMessageTextView.text =
        itemView.context.getString(
            viewData.viewResourceIdEnum.messageStringResourceId,
            viewData.strategy.targetPrice.toString()
        )

    // Each bind replaces the click listeners, so a recycled row always reports the data from its
    // latest bind.
    binding.selnoVanNotificationImageView.setOnClickListener {
      onSelnoVanPriceClick.onNotificationClick(viewData)
    }

    binding.selnoVanModifyImageView.setOnClickListener {
      onSelnoVanPriceClick.onModifyClick(viewData)
    }

    binding.selnoVanDeleteImageView.setOnClickListener {
      onSelnoVanPriceClick.onDeleteClick(viewData)
    }
  }
}
