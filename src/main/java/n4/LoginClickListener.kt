/*
 * Dialog button listener that starts a login screen whatever button was pressed.
 */
package n4

import android.content.Context
import android.content.DialogInterface
import com.privovio.android_linenrufuture.module.login.EnRuFutureLoginHelper
import com.privovio.almevia.module.variable.loginlibraryenum.LoginAction
import org.koin.java.KoinJavaComponent

class LoginClickListener(val context: Context) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The helper is looked up from Koin on each click, so it must already be registered or get
        // throws.
        val intent = KoinJavaComponent.getKoin().get<EnRuFutureLoginHelper>().login(context, loginAction = LoginAction.TO_LOGIN)
        context.startActivity(intent)
    }
}
