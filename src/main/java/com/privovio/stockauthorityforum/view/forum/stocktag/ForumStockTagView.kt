/*
 * Shows a stock tag: a LinearLayout that inflates its own layout into itself, loads a stock image
 * into the image view with Glide and puts a name in the text view. The two setters are independent
 * and can be called in either order.
 */
package com.privovio.stockauthorityforum.view.forum.stocktag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumLayoutStockTagBinding

class ForumStockTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this view.
     */
    private val binding: ForumLayoutStockTagBinding =
        ForumLayoutStockTagBinding.inflate(LayoutInflater.from(context), this, true)
    fun setStock(commonKey: String) {
        // The image URL comes from the forum_stock_image_api string resource, formatted with
        // commonKey.
        Glide.with(context).asBitmap().load(context.getString(R.string.forum_stock_image_api, commonKey))
            .into(binding.stockTagImageView)
    }

    fun setStockName(stockName: String) {
        binding.stockTagTextView.text = stockName
    }
}
