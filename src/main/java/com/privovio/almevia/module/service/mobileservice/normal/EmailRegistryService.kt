/*
 * Registers an account by email and password through the common web client and returns the
 * server's numeric response code in a Result. Transport failures and empty replies are returned as
 * failures rather than thrown.
 */
package com.privovio.almevia.module.service.mobileservice.normal

import org.koin.core.component.get
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.almevia.module.service.base.Backend2Service
import com.privovio.almevia.module.service.mobileservice.normal.EmailRegistryService.EmailRegister
import com.privovio.almevia.module.service.mobileservice.normal.EmailRegistryService.Param

class EmailRegistryService : Backend2Service<Param, EmailRegister>() {

    class Param(
        val account: String,
        val password: String
    )

    /**
     * An email registry data class.
     *
     * @param responseCode registry status.
     */
    class EmailRegister(
        val responseCode: Int
    )

    private val commonWeb: CommonWeb = get()

    override suspend fun request(param: Param): Result<EmailRegister> {
        val result = commonWeb.registerByEmail(
            account = param.account,
            password = param.password
        )
        /**
         * A null responseCode maps to -1, so callers see -1 for a reply that had no code. If the
         * call succeeded without a body, the Unknown exception failure is returned instead.
         */
        val data = result.getOrNull()
        return if (result.isSuccess && data != null) {
            try {
                Result.success(
                    EmailRegister(
                        responseCode = data.responseCode ?: -1
                    )
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        } else {
            Result.failure(result.exceptionOrNull() ?: Exception("Unknown exception"))
        }
    }
}
