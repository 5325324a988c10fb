/*
 * Binds one plan into the highlighted row layout, setting the background by selection state and
 * filling in the discount, month count, sale price, struck-through original price and per-month
 * price. A tap anywhere on the row goes to the adapter's callback.
 */
package com.privovio.android_linenrufuture.view.purchase

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemPurchasePlanHighlightBinding
import com.privovio.android_linenrufuture.view.purchase.cmoney.PlanViewData

class PurchasePlanHighlightViewHolder(
    private val binding: ItemPurchasePlanHighlightBinding,
    private val onItemClick: (PlanViewData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PlanViewData) {
        binding.apply {
            planConstraintLayout.setBackgroundResource(if (item.isSelected) R.drawable.background_purchase_plan_highlight_selected else R.drawable.background_purchase_plan_highlight)
            discountTextView.text = item.discount
            monthTextView.text = item.timePeriod.month.toString()
            saleTextView.text = item.sale
            // ORing in the strike-through flag keeps the text's other paint flags and does nothing
            // more when a recycled row already has it.
            originTextView.paintFlags = originTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originTextView.text = item.origin
            salePerMonthTextView.text = item.salePerMonth
        }

        // Set on each bind so the listener captures the item now shown, not one from an earlier
        // position.
        itemView.setOnClickListener {
            onItemClick(item)
        }
    }


}
