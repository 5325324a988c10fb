/*
 * Shows a countdown value in an animated TextSwitcher hosted inside a FrameLayout. The init block
 * builds the switcher, sets its in and out animations and registers this view as its factory, so
 * makeView supplies the TextViews it swaps. countdown then pushes each new value, and each change
 * plays those animations.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.extension.toNumberFormat

/**
 * 倒數計時文字切換View
 */
class CountingDownTextSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), ViewSwitcher.ViewFactory, View.OnClickListener {
    private val textSwitcher: TextSwitcher
    fun countdown(leftTime: Long) {
        // Negative times show "-"; zero and above are formatted with no decimal places.
        var text = if (leftTime < 0) {
            "-"
        } else {
            leftTime.toNumberFormat(decimalPlaces = 0)
        }
        textSwitcher.setText(text)
    }

    /**
     * TextSwitcher calls this through setFactory to create the views it alternates between, so
     * every one gets the same color, size and single-line centered style.
     */
    override fun makeView(): View {
        val tv = TextView(getContext())
        val c = tv.context
        tv.setTextColor(ContextCompat.getColor(c, R.color.milk_tea))
        tv.textSize = 11f
        tv.gravity = Gravity.CENTER
        tv.isSingleLine = true
        tv.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return tv
    }

    override fun onClick(v: View?) {}

    init {
        textSwitcher = TextSwitcher(context)
        textSwitcher.setPadding(0, 0, 0, 0)
        textSwitcher.setMinimumHeight(13)
        textSwitcher.setMinimumWidth(20)
        textSwitcher.setInAnimation(context, R.anim.fade_in_slide_in_from_bottom)
        textSwitcher.setOutAnimation(context, R.anim.fade_out_slide_out_to_top)
        // The factory has to be registered before countdown calls setText, since setText works on
        // the views this factory created.
        textSwitcher.setFactory(this)
        addView(textSwitcher, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
