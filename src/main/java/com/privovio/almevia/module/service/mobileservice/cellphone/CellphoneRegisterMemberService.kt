/*
 * Registers a member by phone number and password through the cellphone web client and turns the
 * reply into a success flag inside a Result. It follows the same steps as the cellphone
 * forgot-password service: build CellphoneParam, call the web client, then map a success, a null
 * body or a failure.
 */
package com.privovio.almevia.module.service.mobileservice.cellphone

import org.koin.core.component.get
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.almevia.module.service.base.Backend2Service
import com.privovio.almevia.module.service.mobileservice.cellphone.CellphoneRegisterMemberService.CellphoneRegister
import com.privovio.almevia.module.service.mobileservice.cellphone.CellphoneRegisterMemberService.RegistryParam

class CellphoneRegisterMemberService : Backend2Service<RegistryParam, CellphoneRegister>() {

    /**
     * Looked up from Koin at construction time, so creating this service fails if no CellphoneWeb
     * is bound.
     */
    private val cellphoneWeb: CellphoneWeb = get()

    /**
     * A member's registration data class.
     */
    class CellphoneRegister(
        val isSuccess: Boolean
    )

    class RegistryParam(
        val countryCode: String,
        val cellphone: String,
        val password: String
    )

    override suspend fun request(param: RegistryParam): Result<CellphoneRegister> {
        val result = cellphoneWeb.registerByCellphone(
            cellphoneParam = CellphoneParam(
                countryCode = param.countryCode,
                cellphoneNumber = param.cellphone
            ),
            password = param.password
        )
        val data = result.getOrNull()
        // Both checks are needed: a successful Result with a null body is treated as a failure,
        // and a missing isSuccess in the body becomes false.
        return if (result.isSuccess && data != null) {
            try {
                Result.success(
                    CellphoneRegister(
                        isSuccess = data.isSuccess ?: false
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
