/*
 * Top bar for the main chart that inflates its own layout. It has setters for three price labels,
 * a countdown, an icon and three buttons. Each price setter hides its label for null or empty text
 * and otherwise fills a string resource with the price. Hidden labels are INVISIBLE, so they keep
 * their space. Each button keeps its visibility from the layout until a click listener is set,
 * which also makes it visible.
 */
package com.privovio.android_linenrufuture.view.customerize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ViewMainChartTopBarBinding
import com.privovio.android_linenrufuture.extension.toNumberFormat

class MainChartTopBarViw @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this
     * ConstraintLayout.
     */
    private val binding: ViewMainChartTopBarBinding = ViewMainChartTopBarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * For example, "18000" is shown through the bear_line_title template, while null or "" hides
     * the label without changing the layout.
     */
    fun setBearHand(price: String?) {
        if (price.isNullOrEmpty()) {
            binding.mainSignBearHandTextView.visibility = INVISIBLE
        } else {
            binding.mainSignBearHandTextView.visibility = VISIBLE
            binding.mainSignBearHandTextView.text = context.resources.getString(R.string.bear_line_title, price)
        }
    }

    fun setBullHorn(price: String?) {
        if (price.isNullOrEmpty()) {
            binding.mainSignBullHornTextView.visibility = INVISIBLE
        } else {
            binding.mainSignBullHornTextView.visibility = VISIBLE
            binding.mainSignBullHornTextView.text =
                context.resources.getString(R.string.bull_line_title, price)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the countdown's space, so neighbouring views do not move
     * when it toggles.
     */
    fun setCountVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.countdownTextSwitcher.root.visibility = VISIBLE
        } else {
            binding.countdownTextSwitcher.root.visibility = INVISIBLE
        }
    }

    fun setCountdown(count: Long) {
        // Any negative count shows a dash, for example -1 gives "-". Zero and above are formatted
        // by toNumberFormat with the arguments false and 0.
        val countText = if (count < 0) "-" else count.toNumberFormat(false, 0)
        binding.countdownTextSwitcher.textSwitcherLayout.text = countText
    }

    fun setIconImageView(@DrawableRes iconResources: Int) {
        binding.signIconImageview.setImageResource(iconResources)
    }

    /**
     * The lambda only forwards the click, and calling this again replaces the earlier listener on
     * the same button.
     */
    fun setOrientationClickListener(onClick: () -> Unit) {
        binding.orientationButton.apply {
            visibility = VISIBLE
            setOnClickListener { onClick() }
        }
    }

    fun setRefreshClickListener(onClick: () -> Unit) {
        binding.refreshButton.apply {
            visibility = VISIBLE
            setOnClickListener { onClick() }
        }
    }

    fun setReverseLine(price: String?) {
        if (price.isNullOrEmpty()) {
            binding.mainSignReverseLineTextView.visibility = INVISIBLE
        } else {
            binding.mainSignReverseLineTextView.visibility = VISIBLE
            binding.mainSignReverseLineTextView.text =
                context.resources.getString(R.string.reverse_line_title, price)
        }
    }

    fun setSettingButtonClickListener(onClick: () -> Unit) {
        binding.settingButton.apply {
            visibility = VISIBLE
            setOnClickListener { onClick() }
        }
    }
}
