/*
 * Each touch event, not only a tap, triggers a click on the view and a keyboard close.
 */
package app.login.listener

import android.view.MotionEvent
import android.view.View
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.login.LoginFragment

/**
 * Closes the keyboard when the login UI is touched.
 */
class LoginKeyboardDismissTouchListener(private val fragment: LoginFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        v.performClick()
        AlmeViaCommandMethod.closeKeyBoard(fragment.requireActivity())
        // False leaves the event unconsumed, so the view still handles it.
        return false
    }
}
