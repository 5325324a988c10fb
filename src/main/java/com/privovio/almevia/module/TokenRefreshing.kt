/*
 * Runs a callback-driven token refresh against the app's services. fire chooses the path from
 * singleUser. For a single user it first calls IsLatestService and runs refreshToken only when
 * that reports true; otherwise it calls RefreshTokenService directly. Every failure reaches
 * errorCallback with ApiAction.AUTO_LOGIN, and a successful refresh calls callback with no value.
 * The class hands itself to each service as the ServiceManager, but its manager methods keep no
 * services.
 */
package com.privovio.almevia.module

import android.content.Context
import com.privovio.almevia.module.response.ErrorResponse
import com.privovio.almevia.module.service.base.GetServiceContract
import com.privovio.almevia.module.service.base.ServiceManager
import com.privovio.almevia.module.service.base.SimpleImplOnServiceResult
import com.privovio.almevia.module.service.mobileservice.normal.IsLatestService
import com.privovio.almevia.module.service.mobileservice.normal.RefreshTokenService
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException

//region token refreshing
/**
 * @param singleUser 單用戶 or 多用戶
 */
@Deprecated(
    message = "建議自行串接相關服務，使用Coroutines進行管理",
    replaceWith = ReplaceWith(expression = "Nothing")
)
/**
 * Holds the context and both callbacks for the whole call chain. Each fire call starts a new
 * request, and this class keeps no record of earlier ones.
 */
class TokenRefreshing(
    val context: Context,
    val singleUser: Boolean,
    val callback: () -> Unit,
    val errorCallback: (EventCode, ApiAction) -> Unit
) : ServiceManager {

    /**
     * Second step of the single-user path. It reports results the same way as the multi-user
     * branch of fire, using the manager and callbacks it is given.
     */
    private fun refreshToken(
        context: Context,
        manager: ServiceManager,
        callback: () -> Unit,
        errorCallback: (EventCode, ApiAction) -> Unit
    ) {
        val service = RefreshTokenService()
        service.setResultEvent(object : SimpleImplOnServiceResult<Unit>(context) {
            override fun onCheckException(exception: Exception) {
                super.onCheckException(exception)
                // Only UnknownHostException maps to NETWORK_ERROR. Any other exception, for
                // example a socket timeout, is reported as NOT_ACTION.
                val event =
                    if (exception is UnknownHostException) EventCode.NETWORK_ERROR else EventCode.NOT_ACTION
                errorCallback?.invoke(event, ApiAction.AUTO_LOGIN)
            }

            override fun onCheckServerError(error: ErrorResponse.Error) {
                super.onCheckServerError(error)
                // Server errors are always reported as NOT_ACTION, never as network errors.
                errorCallback?.invoke(EventCode.NOT_ACTION, ApiAction.AUTO_LOGIN)
            }

            override fun onCheckResponse(result: Unit) {
                callback?.invoke()
            }
        })

        // Unit is passed as the request value, and the manager is whatever fire supplied.
        service.startGetServiceBackgroundThread(Unit, manager)
    }

    fun fire() {
        if (singleUser) {
            val service = IsLatestService()
            service.setResultEvent(object : SimpleImplOnServiceResult<Boolean>(context) {
                override fun onCheckException(exception: Exception) {
                    super.onCheckException(exception)
                    val event =
                        if (exception is UnknownHostException) EventCode.NETWORK_ERROR else EventCode.NOT_ACTION
                    errorCallback?.invoke(event, ApiAction.AUTO_LOGIN)
                }

                override fun onCheckServerError(error: ErrorResponse.Error) {
                    super.onCheckServerError(error)
                    errorCallback?.invoke(EventCode.NOT_ACTION, ApiAction.AUTO_LOGIN)
                }

                override fun onCheckResponse(result: Boolean) {
                    // Only a true result goes on to refreshToken. False is reported as NOT_ACTION,
                    // and no refresh request is sent.
                    if (result) {
                        refreshToken(
                            context,
                            this@TokenRefreshing,
                            callback,
                            errorCallback
                        )
                    } else {
                        errorCallback?.invoke(EventCode.NOT_ACTION, ApiAction.AUTO_LOGIN)
                    }
                }
            })

            service.startGetServiceBackgroundThread(Unit, this)
        } else {
            // The multi-user path skips the IsLatestService check and refreshes right away, with
            // the same error mapping as refreshToken.
            val service = RefreshTokenService()
            service.setResultEvent(object : SimpleImplOnServiceResult<Unit>(context) {
                override fun onCheckException(exception: Exception) {
                    super.onCheckException(exception)
                    val event =
                        if (exception is UnknownHostException) EventCode.NETWORK_ERROR else EventCode.NOT_ACTION
                    errorCallback?.invoke(event, ApiAction.AUTO_LOGIN)
                }

                override fun onCheckServerError(error: ErrorResponse.Error) {
                    super.onCheckServerError(error)
                    errorCallback?.invoke(EventCode.NOT_ACTION, ApiAction.AUTO_LOGIN)
                }

                override fun onCheckResponse(result: Unit) {
                    callback?.invoke()
                }
            })

            service.startGetServiceBackgroundThread(Unit, this)
        }
    }

    override fun getServiceCollection(): MutableList<GetServiceContract<*, *>> {
        // Returns a new empty list on every call, so callers never see any registered services.
        return mutableListOf()
    }

    /**
     * The service is not stored, which is why getServiceCollection always comes back empty.
     */
    override fun addService(service: GetServiceContract<*, *>) {

    }

    /**
     * Does nothing, since no service is kept that could be cancelled.
     */
    override fun cancelServices() {

    }

}

//endregion
