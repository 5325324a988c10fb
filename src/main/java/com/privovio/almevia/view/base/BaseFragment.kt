/*
 * Base for the library's fragments: it collects service calls through addService and cancels and
 * forgets them in onPause, exposes the login type held by the host activity's login manager, and
 * routes every dialog request to showCustomDialog. That method closes the keyboard and shows a
 * CustomDialogFragment, which reports back through onDismiss, onConfirmClick and onCancelClick for
 * subclasses to override.
 */
package com.privovio.almevia.view.base

import android.content.Intent
import androidx.fragment.app.Fragment
import com.privovio.almevia.module.callback.IDoWithLogin
import com.privovio.almevia.module.callback.IShowCustomDialog
import com.privovio.almevia.module.service.base.GetServiceContract
import com.privovio.almevia.module.service.base.ServiceManager
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.AlmeViaCommandMethod
import com.privovio.almevia.view.customdialog.CustomDialogFragment

/**
 * Library screens extend this to track their services, reach the login manager through
 * AlmeViaMainActivity, and show dialogs.
 */
open class BaseFragment : Fragment(), ServiceManager, IShowCustomDialog, IDoWithLogin {
    private val services: MutableList<GetServiceContract<*, *>> = mutableListOf()

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun addService(service: GetServiceContract<*, *>) {
        getServiceCollection().add(service)
    }

    /**
     * Cancels each collected service, then clears the list so a later call does not cancel the
     * same services again.
     */
    override fun cancelServices() {
        getServiceCollection().forEach { service ->
            service.cancelService()
        }
        getServiceCollection().clear()
    }

    override fun getServiceCollection(): MutableList<GetServiceContract<*, *>> {
        return services
    }

    /**
     * Cancelling here stops pending service work whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        cancelServices()
        super.onPause()
    }

    var loginType: LoginType
        // Falls back to LoginType.DEFAULT when the host is not AlmeViaMainActivity or any
        // link in the chain is null.
        get() = parentActivity?.loginModule?.loginManager?.loginType ?: LoginType.DEFAULT
        set(type) {
            // Does nothing when the host is not AlmeViaMainActivity.
            parentActivity?.loginModule?.loginManager?.loginType = type
        }

    /**
     * Null when the fragment is detached or hosted by another activity, and then the login-related
     * members here do nothing.
     */
    internal val parentActivity: AlmeViaMainActivity?
        get() = activity as? AlmeViaMainActivity

    /**
     * Makes this fragment the login module's UI responder; has no effect unless the host is
     * AlmeViaMainActivity with a non-null loginModule.
     */
    fun setModuleUiResponse() {
        parentActivity?.loginModule
            ?.uiResponser = this
    }

    override fun startLoading() {
        // implement in child
    }


    override fun closeLoading() {
        // implement in child
    }


    /**
     * Routes through the UI-thread variant with isSuccess false, so it may be called from a
     * background thread.
     */
    override fun showCustomDialog(code: EventCode, apiAction: ApiAction) {
        showCustomDialogOnUi(code, apiAction, false)
    }

    override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction) {
        showCustomDialogOnUi(code, apiAction, false)
    }

    override fun startActivityIntent(intent: Intent) {
        activity?.startActivity(intent)
    }


    /**
     * requireActivity throws if the fragment is not attached; this fragment is passed to the
     * dialog as its callback target.
     */
    override fun showCustomDialog(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        AlmeViaCommandMethod.closeKeyBoard(requireActivity())
        CustomDialogFragment
            .newInstance(code, isSuccess, apiAction, this)
            .show(parentFragmentManager, "Error_CustomDialog", true)
    }

    /**
     * Does nothing when the fragment has no activity; otherwise the dialog is shown on the main
     * thread.
     */
    override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        activity?.runOnUiThread {
            showCustomDialog(code, apiAction, isSuccess)
        }
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // implement in child
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // implement in child
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // implement in child
    }

}
