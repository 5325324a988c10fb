/*
 * Binds one plan into the standard row layout the same way as the highlighted holder, but without
 * a discount field. Taps on the row's constraint layout go to the adapter's callback.
 */
package com.privovio.android_linenrufuture.view.purchase

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemPurchasePlanBinding
import com.privovio.android_linenrufuture.view.purchase.cmoney.PlanViewData

class PurchasePlanViewHolder(
    private val binding: ItemPurchasePlanBinding,
    private val onItemClick: (PlanViewData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PlanViewData) {
        binding.apply {
            // Selected plans get a different background; rebinding after a selection change is
            // what updates it.
            itemConstraintLayout.setBackgroundResource(if (item.isSelected) R.drawable.background_purchase_plan_selected else R.drawable.background_purchase_plan)
            monthTextView.text = item.timePeriod.month.toString()
            saleTextView.text = item.sale
            originTextView.paintFlags = originTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originTextView.text = item.origin
            salePerMonthTextView.text = item.salePerMonth

            // Replaced on each bind so a recycled row reports its current item.
            itemConstraintLayout.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
