/*
 * Lets an activity act as a Facebook login provider by sending both the login request and later
 * activity results to one FacebookLoginManager, so the manager that starts a login also receives
 * its result.
 */
package com.privovio.almevia.module.callback

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.privovio.almevia.module.manager.FacebookLoginManager
import com.privovio.almevia.module.provider.rule.FaceBookLoginProvider
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode

abstract class FbCallbackActivity: AppCompatActivity(), FaceBookLoginProvider {

    /**
     * Created once per activity instance and shared by fbLogin and onActivityResult.
     */
    internal val loginManager = FacebookLoginManager()

    override fun fbLogin(
        callback : (() -> Unit)?,
        errorCallback: ((isShowError: Boolean, eventCode: EventCode, apiAction: ApiAction) -> Unit)?
    ){
        loginManager.fbLogin(this, callback, errorCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before super for every request code, leaving the manager to decide which
        // results belong to it.
        loginManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
