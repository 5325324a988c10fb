/*
 * Treats the keyboard's Go or Done action as a login submit: it closes the keyboard, then clicks
 * the login button. Both actions are consumed even without an activity; any other action returns
 * false and is left to the system.
 */
package app.login.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.login.LoginFragment

class LoginGoEditorActionListener(private val fragment: LoginFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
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
