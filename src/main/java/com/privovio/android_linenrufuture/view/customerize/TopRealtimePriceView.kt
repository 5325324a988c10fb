/*
 * Shows a realtime price, its absolute change and a direction arrow. The sign of the change picks
 * both the color (red, green or white) and the icon (up, down or flat). setRealtimeValue updates
 * all three views in one call, while setTitle only fills the title.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ViewTopRealtimePriceBinding
import com.privovio.android_linenrufuture.extension.toNumberFormat
import kotlin.math.abs

class TopRealtimePriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var binding = ViewTopRealtimePriceBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRealtimeValue(realtimePrice: Double, changePrice: Double){

        // For example, a change of -12.0 picks price_down_green and an arrow down, and exactly 0.0
        // picks white and the flat arrow.
        val color: Int = if (changePrice > 0) {
            R.color.price_up_red
        } else if (changePrice < 0) {
            R.color.price_down_green
        } else {
            R.color.white
        }

        val arrow: Int = if (changePrice > 0) {
            R.drawable.icon_realtime_arrow_up
        } else if (changePrice < 0) {
            R.drawable.icon_realtime_arrow_down
        } else {
            R.drawable.icon_realtime_arrow_flat
        }

        binding.realtimePriceTextView.run {
            // The price is formatted with thousands grouping through the project's toNumberFormat
            // extension.
            text = realtimePrice.toNumberFormat(groupThousands = true)
            setTextColor(resources.getColor(color, null))
        }

        binding.realtimeChangePriceTextView.run {
            // The sign is dropped because the arrow and color already show direction.
            text = abs(changePrice).toNumberFormat(decimalPlaces = 0)
            setTextColor(resources.getColor(color, null))
        }
        binding.arrowImageView.run {
            setImageResource(arrow)
        }
    }

    fun setTitle(title:String){
        binding.titleTextView.text = title
    }


}
