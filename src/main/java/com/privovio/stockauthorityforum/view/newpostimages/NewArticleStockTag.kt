/*
 * A LinearLayout that inflates the stock-tag layout into itself. It lets a caller show a stock
 * name and react to taps on the cancel icon.
 */
package com.privovio.stockauthorityforum.view.newpostimages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.privovio.stockauthorityforum.databinding.ForumLayoutChooseStockTagBinding

class NewArticleStockTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout's views become children of this view as soon
     * as it is constructed.
     */
    private val binding: ForumLayoutChooseStockTagBinding =
        ForumLayoutChooseStockTagBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStockTag(stockName: String, clickAction: (View) -> Unit) {
        binding.stockNameTextView.text = stockName
        // Each call replaces any earlier cancel listener.
        binding.stockCancelImageView.setOnClickListener(clickAction)
    }
}
