/*
 * Submits the login form when the keyboard's Done action fires: it closes the keyboard and clicks
 * the login button. Returning true claims Done even when the fragment has no activity; other
 * actions return false so default handling proceeds.
 */
package app.login.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.login.LoginFragment

class LoginDoneEditorActionListener(private val fragment: LoginFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                fragment.activity?.let {
                    AlmeViaCommandMethod.closeKeyBoard(it)
                    fragment.binding!!.loginButton.callOnClick()
                }
                true
            }
            else -> false
        }
    }
}
