/*
 * Banner that shows a scrolling message set up from MarqueeViewData: its text, its text color from
 * a color resource, and whether it is shown. Showing the banner marks the text view as selected,
 * which a TextView needs before it scrolls as a marquee. The close icon hides the whole banner
 * with GONE, and clicks on the text go to the listener set by setOnMarqueeClickListener.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.privovio.android_linenrufuture.databinding.ViewMarqueeBinding
import com.privovio.android_linenrufuture.model.remoteconfig.MarqueeViewData

class MarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewMarqueeBinding = ViewMarqueeBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Closing happens inside the view. Only a later setMarquee call with isShow true brings
        // the banner back, because setMarqueeShow is private.
        binding.closeMarqueeImageView.setOnClickListener { setMarqueeShow(false) }
    }

    private fun setMarqueeShow(isVisible: Boolean) {
        if (isVisible) {
            binding.root.visibility = VISIBLE
            // Selection is set again on every show, so scrolling resumes after the banner was
            // hidden.
            binding.marqueeTextView.isSelected = true
        } else {
            binding.root.visibility = GONE
        }
    }

    fun setMarquee(marqueeViewData: MarqueeViewData) {
        binding.marqueeTextView.setTextColor(
            ContextCompat.getColor(
                context, marqueeViewData.colorResourceId
            )
        )
        binding.marqueeTextView.text = marqueeViewData.text
        setMarqueeShow(marqueeViewData.isShow)
    }

    fun setOnMarqueeClickListener(action: () -> Unit) {
        binding.marqueeTextView.setOnClickListener { action() }
    }
}
