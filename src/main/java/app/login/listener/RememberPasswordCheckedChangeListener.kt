/*
 * Saves the remember-password checkbox state to the shared preference manager's
 * needRememberPassword flag on each change; nothing is saved when the fragment has no parent
 * activity.
 */
package app.login.listener

import android.widget.CompoundButton
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.login.LoginFragment

/**
 * Click remember password checkbox listener.
 */
class RememberPasswordCheckedChangeListener(private val fragment: LoginFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.parentActivity?.applicationContext?.let {
            AlmeViaSharedPreferenceManager.getInstance(it).needRememberPassword = isChecked
        }
    }
}
