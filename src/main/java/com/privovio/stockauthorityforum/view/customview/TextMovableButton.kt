/*
 * Inflates a layout into a ConstraintLayout that the user can drag with a finger. When the finger
 * lifts, the view snaps to the nearer side edge of a reference view and is kept within that view's
 * height. The caller binds the reference view and a click action first. After that, the touch
 * listener records an offset on down, follows the finger on move, snaps on up and then decides
 * whether the gesture was a tap.
 */
package com.privovio.stockauthorityforum.view.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.stockauthorityforum.databinding.ForumLayoutMovableNewPostButtonBinding
import kotlin.math.abs

class TextMovableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding : ForumLayoutMovableNewPostButtonBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Attaches the inflated layout as a child of this view.
        binding = ForumLayoutMovableNewPostButtonBinding.inflate(inflater, this, true)
    }

    fun setText(showText: String) {
        binding.textView.text = showText
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindButtonMoveRangeAndClickAction(moveRangeBaseView: View,
                                          clickAction: (View) -> Unit): TextMovableButton{
        setOnTouchListener(object : View.OnTouchListener {
            var startX:Float = 0f
            var startY:Float = 0f
            var startRawX = 0f
            var startRawY = 0f
            var lastAction:Int = 0
            // Unspecified specs make both views report their wanted content sizes, which the up
            // handler uses as the bounds for snapping.
            init {
                val wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                moveRangeBaseView.measure(wSpec, hSpec)
                this@TextMovableButton.measure(wSpec,hSpec)
            }

            override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
                binding.root.performClick()
                if (v == null || ev == null) return false
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Stores the view position minus the finger's screen position. For
                        // example, view x 200 with finger at 250 gives -50, so a finger later at
                        // 300 puts x at 250.
                        startX = v.x - ev.rawX
                        startY = v.y - ev.rawY
                        startRawX = ev.rawX
                        startRawY = ev.rawY
                        lastAction = MotionEvent.ACTION_DOWN
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val newX = ev.rawX + startX
                        val newY = ev.rawY + startY
                        v.x = newX
                        v.y = newY
                        lastAction = MotionEvent.ACTION_MOVE
                    }
                    MotionEvent.ACTION_UP -> {
                        //視圖中心點
                        val centerX = v.x + measuredWidth/2
                        val centerY = v.y + measuredHeight/2

                        val overMarginTop = 100
                        val overMarginSide = 50

                        // This is the lowest allowed top edge, for example 1000 - 100 - 50 = 850.
                        val barBottomRangeConstraint = (moveRangeBaseView.measuredHeight- measuredHeight - overMarginSide)

                        // With a reference width of 1080 and a button width of 200, a centre at
                        // 600 puts x at 1080 - 200 - 50 = 830. A centre at 540 or less puts x at
                        // 50.
                        if (centerX > moveRangeBaseView.measuredWidth / 2) {
                            v.x = (moveRangeBaseView.measuredWidth-measuredWidth-overMarginSide).toFloat()
                        }else {
                            v.x = (overMarginSide).toFloat()
                        }

                        // The centre is compared with the bottom limit and with 100. Past the
                        // bottom limit the top edge is clamped to that limit, above 100 it moves
                        // to 50, and in between y is kept.
                        if (centerY > barBottomRangeConstraint) {
                            v.y = (barBottomRangeConstraint).toFloat()
                        } else if (centerY < overMarginTop) {
                            v.y = (overMarginSide).toFloat()
                        }
                        // Movement under 5 pixels on both axes since the down event counts as a
                        // tap, and this check runs after the snap.
                        val dontMove = abs(ev.rawX - startRawX) < 5 &&
                                abs(ev.rawY - startRawY) < 5
                        if(dontMove) {
                            clickAction(binding.root)
                            // For a tap, the up event is reported as not consumed.
                            return false
                        }

                    }
                    else -> {}
                }
                // Down, move, non-tap up and all other actions are consumed here, so the view's
                // own onTouchEvent does not receive them.
                return true

            }

        })

        // Returns this so the call can be chained.
        return this
    }
}
