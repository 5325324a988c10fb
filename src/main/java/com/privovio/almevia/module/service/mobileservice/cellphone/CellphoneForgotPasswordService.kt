/*
 * Sends a forgot-password request for a phone number through the cellphone web client and reduces
 * the reply to a success flag inside a Kotlin Result. The caller's country code and number are
 * copied into CellphoneParam before the call. A failed call or an empty reply is returned as a
 * failure instead of being thrown.
 */
package com.privovio.almevia.module.service.mobileservice.cellphone

import org.koin.core.component.get
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.almevia.module.service.base.Backend2Service
import com.privovio.almevia.module.service.mobileservice.cellphone.CellphoneForgotPasswordService.CellPhoneForgotPasswordParam
import com.privovio.almevia.module.service.mobileservice.cellphone.CellphoneForgotPasswordService.CellphoneForgotPassword

class CellphoneForgotPasswordService : Backend2Service<CellPhoneForgotPasswordParam, CellphoneForgotPassword>() {

    /**
     * A user's forgot password on cellphone request type param.
     *
     * @param countryCode country code.
     * @param cellphone cellphone.
     */
    class CellPhoneForgotPasswordParam(
        val countryCode: String,
        val cellphone: String
    )

    /**
     * A user's forgot password on cellphone response type data.
     *
     * @param isSuccess for a success or failure.
     */
    class CellphoneForgotPassword(
        val isSuccess: Boolean
    )

    /**
     * Resolved from Koin when the service is constructed, so a CellphoneWeb binding must be
     * registered before this class is created.
     */
    private val cellphoneWeb: CellphoneWeb = get()

    override suspend fun request(param: CellPhoneForgotPasswordParam): Result<CellphoneForgotPassword> {
        val result = cellphoneWeb.forgotPasswordForCellphone(
            cellphoneParam = CellphoneParam(
                countryCode = param.countryCode,
                cellphoneNumber = param.cellphone
            )
        )
        /**
         * A successful call with a null body still goes to the else branch, where
         * exceptionOrNull() is null, so the generic Unknown exception is returned.
         */
        val data = result.getOrNull()
        return if (result.isSuccess && data != null) {
            try {
                // A null isSuccess in the reply becomes false, so only an explicit true from the
                // server is reported as success.
                Result.success(
                    CellphoneForgotPassword(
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
