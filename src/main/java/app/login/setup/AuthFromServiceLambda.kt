/*
 * Fetches one authorization from the service for the captured type and subject id; a failed result
 * is rethrown as an exception.
 */
package app.login.setup

import com.privovio.almevia.module.LoginModule
import com.privovio.almevia.module.variable.loginlibraryenum.AuthorizationType

/**
 * 獲取授權.
 */
class AuthFromServiceLambda(
    private val loginModule: LoginModule,
    private val authorizationType: AuthorizationType,
    private val subjectId: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        loginModule.authManager.getAuthFromService(authorizationType, subjectId).getOrThrow()
    }

}
