/*
 * Click listeners that each hold one fragment and act on it. They close a message dialog after its
 * cancel callback, log an upgrade event and open the purchase screen, clear a search field, or
 * check input and start a login. The login path reads the account and password fields, classifies
 * them with Tools.checkLoginType and branches on the result.
 */
package view.listeners

import android.view.View
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.dilaog.MessageDialogFragment
import com.privovio.android_linenrufuture.view.monitor.selnovan.SelnoVanFragment
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.module.variable.loginlibraryenum.LoginInputAction
import com.privovio.almevia.module.variable.loginlibraryenum.LoginType
import com.privovio.almevia.util.Tools
import com.privovio.almevia.view.login.LoginFragment

class FragmentClickListener(private val f: MessageDialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The cancel callback is optional; when it is null, the dialog still closes.
        f.cancelOnClick?.invoke()
        f.dismiss()
    }
}

class UpgradeVipClickListener(private val f: SelnoVanFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The event is logged before the purchase screen starts, so it is recorded even if
        // starting the activity throws.
        CombineAnalyticAdapter.logEvent(
            "TMU_UpgradeVIP_062",
            mapOf("from" to "MST_MonitorSetting_12")
        )
        val intent = PurchaseActivity.createIntent(f.requireContext())
        f.startActivity(intent)
    }
}

class ClearSearchClickListener(private val f: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // binding is read with !!, so the click must arrive while the view binding exists.
        f.binding!!.searchEditText.text.clear()
    }
}

class LoginClickListener(private val f: LoginFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (
            val loginInputAction =
                Tools.checkLoginType(f.binding!!.accountEditText.text.toString(), f.binding!!.passwordEditText.text.toString())
        ) {
            is LoginInputAction.EmailLogin -> {
                f.setLoginType(LoginType.EMAIL)
                f.setModuleUiResponse()
                // A visible captcha group means the captcha must pass first; login then launches
                // directly, and the viewModel check below is skipped.
                if (f.binding!!.captchaGroup.visibility == View.VISIBLE) {
                    f
                        .verifyCaptcha()
                        .takeIf { it.not() }
                        ?.run {
                            f.showCustomDialogOnUi(EventCode.CAPTCHA_VERIFY_FAILED, ApiAction.DEFAULT)
                            return
                        }
                    f.launchLogin(loginInputAction.account, loginInputAction.password)
                    return
                }
                // With no visible captcha, the viewModel decides whether the email login can go
                // ahead.
                f.viewModel.canLoginWithEmail(loginInputAction.account, loginInputAction.password)
            }

            is LoginInputAction.PhoneLogin -> {
                f.setLoginType(LoginType.CELLPHONE)
                f.setModuleUiResponse()
                // This follows the same captcha-first flow as the email branch, with the cellphone
                // login type and calls.
                if (f.binding!!.captchaGroup.visibility == View.VISIBLE) {
                    f
                        .verifyCaptcha()
                        .takeIf { it.not() }
                        ?.run {
                            f.showCustomDialogOnUi(EventCode.CAPTCHA_VERIFY_FAILED, ApiAction.DEFAULT)
                            return
                        }
                    f.launchCellphoneLogin(loginInputAction.account, loginInputAction.password)
                    return
                }

                f.viewModel.canLoginWithCellphone(loginInputAction.account, loginInputAction.password)
            }

            is LoginInputAction.WrongArgument -> {
                // Both error results show their message with the default action and start no
                // login.
                f.showCustomDialog(loginInputAction.message, ApiAction.DEFAULT)
            }

            is LoginInputAction.WrongFormat -> {
                f.showCustomDialog(loginInputAction.message, ApiAction.DEFAULT)
            }
        }
    }
}
