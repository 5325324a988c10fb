/*
 * Recolors the "go to cellphone" info text while its button is pressed and decides whether the
 * touch counts as a click. ACTION_DOWN records the button bounds and clears the moved-out flag on
 * the fragment. ACTION_MOVE sets that flag once the finger leaves those bounds. ACTION_UP performs
 * a click only if the flag is still clear. Colors come from the activity's style settings and fall
 * back to the general text color.
 */
package login.registry

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.privovio.almevia.R
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.base.AlmeViaMainActivity
import com.privovio.almevia.view.registery.RegistryEmailFragment

/**
 * Change cellphone button text color
 */
class GoToCellphoneTouchListener(
    private val emailFragment: RegistryEmailFragment
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var result = false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                emailFragment.movedOutOfButton = false
                // The bounds are in parent coordinates, matching how MOVE rebuilds the touch point
                // from view.left/top plus the event's local offsets.
                emailFragment.buttonRect = Rect(view.left, view.top, view.right, view.bottom)
                emailFragment.binding!!.goToCellphoneButtonInfoTextView.setTextColor(
                    Tools.getXmlColorResource(
                        (emailFragment.activity as? AlmeViaMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.activeTextColor
                            ?: R.color.almevia_generalTextColor,
                        emailFragment.requireContext()
                    )
                )
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                emailFragment.binding!!.goToCellphoneButtonInfoTextView.setTextColor(
                    Tools.getXmlColorResource(
                        (emailFragment.activity as? AlmeViaMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.enableTextColor
                            ?: R.color.almevia_generalTextColor,
                        emailFragment.requireContext()
                    )
                )
                // CANCEL only restores the color, and a release after the finger has left the
                // button is not a click.
                if (event.action == MotionEvent.ACTION_UP && !emailFragment.movedOutOfButton) {
                    result = view.performClick()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // For example, a view at left 100 with touch x 30 gives 130, which is tested
                // against the rect stored on DOWN.
                if (!emailFragment.buttonRect
                        .contains(
                            view.left + event.x.toInt(), view.top + event.y.toInt()
                        )
                ) {
                    emailFragment.movedOutOfButton = true
                    emailFragment.binding!!.goToCellphoneButtonInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            (emailFragment.activity as? AlmeViaMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.enableTextColor
                                ?: R.color.almevia_generalTextColor,
                            emailFragment.requireContext()
                        )
                    )
                }
            }
        }
        // Every event except a performed click returns false, so the view's own onTouchEvent still
        // runs for them.
        return result
    }
}
