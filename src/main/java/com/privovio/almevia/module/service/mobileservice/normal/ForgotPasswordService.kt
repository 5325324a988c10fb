/*
 * Starts an email password reset by passing the account string straight to the common web client
 * and returns the reply's response code in a Result.
 */
package com.privovio.almevia.module.service.mobileservice.normal

import org.koin.core.component.get
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.almevia.module.service.base.Backend2Service
import com.privovio.almevia.module.service.mobileservice.normal.ForgotPasswordService.EmailForgotPassword

class ForgotPasswordService : Backend2Service<String, EmailForgotPassword>() {

    /**
     * A user's forgot password response data class.
     *
     * @param responseCode reset password result code, -1 when unknown.
     */
    class EmailForgotPassword(
        val responseCode: Int
    )

    private val commonWeb: CommonWeb = get()

    /**
     * Forgot password service.
     *
     * @param param request type data. Email account.
     */
    override suspend fun request(param: String): Result<EmailForgotPassword> {
        val result = commonWeb.forgotPasswordForEmail(
            account = param
        )
        val data = result.getOrNull()
        /**
         * For example, a reply with responseCode 200 yields EmailForgotPassword(200), a reply
         * whose code is null yields -1, and a failed call keeps its original exception.
         */
        return if (result.isSuccess && data != null) {
            try {
                Result.success(
                    EmailForgotPassword(
                        responseCode = data.responseCode ?: -1
                    )
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        } else {
            // The fallback exception is used only when the call reported success but returned no
            // body, because a failed Result always carries its own exception.
            Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
        }
    }
}
