/*
 * The keyboard's Done action on the password field submits the password through the fragment.
 */
package app.login.dialog2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.almevia.view.password.PasswordFragment

/**
 * 密碼輸入框點擊 Enter Action
 */
class PasswordEditorActionListener(private val fragment: PasswordFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // True marks Done as consumed, and any other action returns false so default handling
        // still runs.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitPassword()
            true
        } else {
            false
        }
    }
}
