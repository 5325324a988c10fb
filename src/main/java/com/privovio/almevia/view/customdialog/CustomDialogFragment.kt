/*
 * A dialog fragment whose content comes from an EventCode, which builds the AlertDialog in
 * onCreateDialog. The type, success flag and ApiAction are stored in the arguments and the saved
 * state, and read back before the dialog or view is created. When the fragment pauses while being
 * removed or while its activity finishes, it passes these values to the dismiss listener, unless
 * isClosing or isRestoring is set. The listener is a plain field, so a recreated instance has
 * none.
 */
package com.privovio.almevia.view.customdialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.privovio.almevia.module.callback.OnCustomDialogDismissListener
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaCommandMethod
import customdialoglistener.CustomDialogNegativeListener
import customdialoglistener.CustomDialogPositiveListener

//提供動態改變對話框內的文案功能
class CustomDialogFragment : DialogFragment() {
    /**
     * This must be set by restoreFromBundle before onCreateDialog, onPause or onSaveInstanceState
     * read it, or access throws.
     */
    lateinit var dialogType: EventCode
    var isSuccess = false
    internal var dismissListener: OnCustomDialogDismissListener? = null
    internal var isClosing: Boolean = false
    private var isRestoring: Boolean = false
    /**
     * Holds DEFAULT until restoreFromBundle reads a stored name.
     */
    internal var apiAction : ApiAction = ApiAction.DEFAULT

    companion object {
        const val TAG: String = "Error_CustomDialog"
        /**
         * The three values are written under the same keys that onSaveInstanceState writes and
         * restoreFromBundle reads.
         */
        fun newInstance(
            type: EventCode,
            isSuccess: Boolean,
            apiAction : ApiAction,
            listener: OnCustomDialogDismissListener?
        ): CustomDialogFragment {
            val fragment = CustomDialogFragment()
            val bundle = Bundle()
            bundle.putInt("almeVia_dialogTypeKey", type.code)
            bundle.putBoolean("almeVia_isSuccessKey", isSuccess)
            bundle.putString("almeVia_apiAction",apiAction.name)
            fragment.arguments = bundle
            fragment.dismissListener = listener
            return fragment
        }
    }

    //還原 fragment data
    private fun restoreFromBundle(bundle: Bundle?) {
        // A null bundle, such as savedInstanceState on first creation, leaves the fields
        // unchanged.
        bundle ?: return
        // A missing key falls back to the LOGIN_CANCEL code of ErrorCode before conversion through
        // EventCode.getEventCode.
        val typeInt = bundle.getInt(
            "almeVia_dialogTypeKey",
            ErrorCode.LOGIN_CANCEL.code
        )
        dialogType = EventCode.getEventCode(typeInt)
        isSuccess = bundle.getBoolean("almeVia_isSuccessKey")
        // A missing name falls back to DEFAULT.
        val apiActionString = bundle.getString("almeVia_apiAction") ?: ApiAction.DEFAULT.name
        apiAction = ApiAction.getApi(apiActionString)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        restoreFromBundle(savedInstanceState)
        // Arguments are applied second, so they override saved state. For example, if isSuccess
        // was set to true after creation but the arguments hold false, a recreated dialog ends up
        // with false.
        restoreFromBundle(arguments)
        val builder = AlertDialog.Builder(context)
        return dialogType.setDialog(
            builder,
            CustomDialogPositiveListener(this),
            CustomDialogNegativeListener(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Uses the same order as onCreateDialog, so both hooks end with the same values.
        restoreFromBundle(savedInstanceState)

        restoreFromBundle(arguments)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // The dismissal is reported when the fragment is removed or its activity finishes, unless
        // restoring or closing is flagged.
        if (!isRestoring && !isClosing && (isRemoving || activity?.isFinishing == true)) {
            dismissListener?.onDismiss(isSuccess, dialogType.errorCode,apiAction)
        }
    }

    /**
     * Writes the current values under the argument keys so restoreFromBundle can read them after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("almeVia_dialogTypeKey", dialogType.code)
        outState.putBoolean("almeVia_isSuccessKey", isSuccess)
        outState.putString("almeVia_apiAction",apiAction.name)
    }

    /**
     * @param isCloseBeforeDialog true if close first, and show current dialog (this).
     * */
    fun show(manager: FragmentManager?, tag: String?, isCloseBeforeDialog: Boolean) {
        // Throws instead of silently not showing when no manager is given.
        if (manager == null) throw IllegalArgumentException("No null FragmentManager to add CustomDialogFragment!!")
        if (isCloseBeforeDialog) {
            // Runs before this dialog's transaction begins.
            AlmeViaCommandMethod.closeUnCloseCustomDialogFragment(manager)
        }
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        // Allowing state loss lets show run after the activity has saved its state, but the add
        // may then be lost on restore.
        ft.commitAllowingStateLoss()

    }
}
