/*
 * Runs a Facebook SDK login that asks for public_profile and email. Success is reported through a
 * callback with no arguments. Cancel or error goes to errorCallback with LOGIN_CANCEL or
 * LOGIN_FAILED. A result only arrives if the host screen forwards its onActivityResult here, and
 * this class passes it to its CallbackManager.
 */
package com.privovio.almevia.module.manager

import android.app.Activity
import android.content.Intent
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

internal class FacebookLoginManager {

    //必須在 Fragment or Activity 中的 onActivityResult 調用 onActivityResult
    private val callbackManager = CallbackManager.Factory.create()

    fun fbLogin(
        activity: Activity,
        callback: (() -> Unit)?,
        errorCallback: ((errorMessage: Boolean, errorCode: EventCode, errorApi: ApiAction) -> Unit)?
    ) {
        // A callback is registered on the LoginManager singleton on every call, and the first
        // argument given to errorCallback is always false.
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    errorCallback?.invoke(
                        false,
                        EventCode.LOGIN_CANCEL,
                        ApiAction.FACEBOOK_SDK_LOGIN
                    )
                }

                override fun onError(error: FacebookException) {
                    errorCallback?.invoke(
                        false,
                        EventCode.LOGIN_FAILED,
                        ApiAction.FACEBOOK_SDK_LOGIN
                    )
                }

                override fun onSuccess(result: LoginResult) {
                    callback?.invoke()
                }
            })

        // Logs out of any current Facebook session first, so the read-permission login starts from
        // a signed-out state.
        LoginManager.getInstance().logOut()
        //登入成功需要讀取到 email,public_profile 權限
        LoginManager.getInstance()
            .logInWithReadPermissions(activity, mutableListOf("public_profile", "email"))
    }

    /**
     * The host must call this with its activity result, or none of the three login callbacks fire.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
