/*
 * Keyboard-action listener shared by two verification screens. Each constructor stores its own
 * handler lambda, and onEditorAction just calls it. True means the action was handled.
 */
package galvilor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.privovio.almevia.view.bind.cellphone.verify.MemberGalviLorVerifyActivity
import com.privovio.almevia.view.visitbind.verify.VerifyFragment

internal class EditorActionListener : TextView.OnEditorActionListener {
    private val callFun: Function3<TextView?, Int, KeyEvent?, Boolean>

    constructor(activity: MemberGalviLorVerifyActivity) {
        callFun = { edittext, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Only the Send action verifies, using the field's text; the !! throws if no view
                // is passed.
                activity.viewModel.verify(edittext!!.text.toString())
                true
            } else {
                false
            }
        }
    }

    constructor(fragment: VerifyFragment) {
        callFun = { edittext, actionId, event ->
            when (actionId) {
                // Go, Send and Done all submit. The fragment gets the code itself, so the view
                // argument is ignored.
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
                    fragment.submitVerifyCode()
                    true
                }
                else -> false
            }
        }
    }

    override fun onEditorAction(edittext: TextView?, action: Int, event: KeyEvent?) =
            callFun(edittext, action, event)
}
