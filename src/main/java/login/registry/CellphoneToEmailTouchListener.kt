/*
 * Gives the go-to-email text in the cellphone registry fragment a hand-made pressed look and
 * click. A down records the view's bounds on the fragment and switches the text to the active
 * color. A move that leaves those bounds marks the touch as outside and restores the enabled
 * color. An up or cancel restores the enabled color, and only an up that never left the bounds
 * performs the click. The isTouchOutside and touchBounds state is kept on the fragment and reset
 * by each down.
 */
package login.registry

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.privovio.almevia.R
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.registery.RegistryCellphoneFragment

// 去電子郵件
class CellphoneToEmailTouchListener(val fragment: RegistryCellphoneFragment) : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        var result = false

        // event is treated as non-null, and the !! throws otherwise; any action not listed leaves
        // result false.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                fragment.apply {
                    isTouchOutside = false
                    // The bounds use the view's left, top, right and bottom, which are in the
                    // parent's coordinates, matching the check done on move.
                    touchBounds = Rect(v!!.left, v.top, v.right, v.bottom)
                    // When no style setting supplies an active color, the general text color is
                    // used.
                    binding!!.goToEmailInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            colorId = parentActivity?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.activeTextColor
                                ?: R.color.almevia_generalTextColor, context = requireContext()
                        )
                    )
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                fragment.apply {
                    binding!!.goToEmailInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            colorId = parentActivity?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.enableTextColor
                                ?: R.color.almevia_generalTextColor, context = requireContext()
                        )
                    )
                    // A cancel only restores the color; a click fires only on an up while the
                    // touch was never marked outside.
                    if (event.action == MotionEvent.ACTION_UP && !isTouchOutside) {
                        result = v!!.performClick() //進行點擊
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Event coordinates are relative to the view, so adding left and top moves them
                // into the parent's coordinates: a view at left 100, top 50 touched at (10, 5) is
                // checked at (110, 55).
                fragment.apply {
                    //判斷是否在按鈕裡面，不在裡面
                    val isOutsideButton = !touchBounds.contains(
                        v!!.left + event.getX().toInt(),
                        v.top + event.getY().toInt()
                    )

                    //不在內部
                    if (isOutsideButton) {
                        // The flag stays true until the next down, so sliding back inside does not
                        // bring the click back.
                        isTouchOutside = true
                        //進行還原
                        binding!!.goToEmailInfoTextView.setTextColor(
                            Tools.getXmlColorResource(
                                colorId = parentActivity?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.enableTextColor
                                    ?: R.color.almevia_generalTextColor,
                                context = requireContext()
                            )
                        )
                    }
                }
            }
        }
        // True only when performClick ran on an up and reported the click as handled; down and
        // move always return false.
        return result
    }
}
