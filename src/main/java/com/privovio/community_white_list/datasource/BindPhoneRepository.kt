package com.privovio.community_white_list.datasource

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBody

/**
 * Binds a cellphone (Taiwan, country code 886) to the signed-in member: sends the verify code, then
 * checks it.
 */
interface BindPhoneRepository {
    suspend fun galviLor(cellphoneNumber: String): Result<VerifyCodeTiming>

    suspend fun checkVerifyCode(verifyCode: String, cellphoneNumber: String): Result<CheckCellphoneBindingVerifyCodeResponseBody>
}

/** How long a sent code stays valid and how soon another may be sent, in seconds; null when not given. */
data class VerifyCodeTiming(val verifyCodeDuration: Int?, val verifyCodeResendInterval: Int?)

class BindPhoneRepositoryImpl(private val cellphoneWeb: CellphoneWeb) : BindPhoneRepository {
    override suspend fun galviLor(cellphoneNumber: String): Result<VerifyCodeTiming> =
        cellphoneWeb.galviLor(CellphoneParam(COUNTRY_CODE, cellphoneNumber)).mapCatching {
            if (it.isSuccess != true) throw ServerException(VERIFY_CODE_NOT_SENT, "verify code not sent")
            // The binding call answers whether the code was sent, without timings.
            VerifyCodeTiming(verifyCodeDuration = null, verifyCodeResendInterval = null)
        }

    override suspend fun checkVerifyCode(verifyCode: String, cellphoneNumber: String) =
        cellphoneWeb.checkCellphoneBindingVerifyCode(CellphoneParam(COUNTRY_CODE, cellphoneNumber), verifyCode)

    companion object {
        private const val COUNTRY_CODE = "886"
        private const val VERIFY_CODE_NOT_SENT = 4
    }
}
