/*
 * A text view that acts as a publish button. Its enable flag swaps between two text appearances
 * and decides whether the bound click action runs, while the view itself stays clickable.
 */
package com.privovio.stockauthorityforum.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.stockauthorityforum.R

class PublishButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var enable: Boolean = false
        set(value) {
            // The setter restyles at once, but the initial false value does not run it, so the
            // disabled appearance is applied only by a later assignment.
            field = value
            if (value) {
                // 啟用狀態
                setTextAppearance(R.style.Forum_ForumPublishButtonTextAppearanceEnable_Custom)
            }
            else {
                // 還沒被啟用狀態
                setTextAppearance(R.style.Forum_ForumPublishButtonTextAppearance_Custom)
            }
        }

    companion object {
        private const val DEFAULT_STATE = 0
    }

    /**
     * The flag is read when the click happens, so toggling enable later needs no new listener.
     */
    fun setClickAction(clickAction: (View) -> Unit) {
        // A disabled button ignores the click.
        setOnClickListener { view ->
            if (enable) clickAction(view)
        }
    }
}
