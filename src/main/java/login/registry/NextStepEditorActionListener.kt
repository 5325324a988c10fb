/*
 * Makes the keyboard's Done action press the fragment's next-step button.
 */
package login.registry

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.almevia.view.registery.RegistryCellphoneFragment

// 下一步
class NextStepEditorActionListener(val fragment: RegistryCellphoneFragment) : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var result = false
        // Only IME_ACTION_DONE is consumed by returning true; other actions return false and keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.binding!!.nextStepButton.performClick()
            result = true
        }
        return result
    }

}
