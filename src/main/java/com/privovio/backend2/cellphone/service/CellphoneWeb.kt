/*
 * Declares the cellphone account calls as suspend functions that answer a Kotlin Result holding
 * the plain response type, not the error-carrying one. Each member-bound call exists twice: a
 * current form without MemberApiParam and a deprecated form that takes one. Calls that only need
 * the phone take a CellphoneParam.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBody
import com.privovio.backend2.cellphone.service.api.checkverifycode.CellphoneCheckVerifyCode
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPassword
import com.privovio.backend2.cellphone.service.api.galvilor.GalviLorResponseBody
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.cellphone.service.api.getverifycode.CellphoneGetVerifyCode
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegister
import com.privovio.backend2.cellphone.service.api.unbindcellphone.UnbindCellphoneResponseBody
import com.privovio.backend2.cellphone.service.api.updatepassword.UpdatePasswordResponseBody

/**
 * Cellphone accounts: registration with a verify code, password reset, binding to a member.
 */
interface CellphoneWeb {
    /**
     * The service also needs a guid, appId and token, but this overload takes none of them, so an
     * implementation has to supply them itself.
     */
    suspend fun galviLor(cellphoneParam: CellphoneParam): Result<GalviLorResponseBody>

    @Deprecated("ApiParam no longer required")
    suspend fun galviLor(apiParam: MemberApiParam, cellphoneParam: CellphoneParam): Result<GalviLorResponseBody>

    /**
     * verifyCode may be null, which matches the nullable form field it is sent as.
     */
    suspend fun checkCellphoneBindingVerifyCode(cellphoneParam: CellphoneParam, verifyCode: String?): Result<CheckCellphoneBindingVerifyCodeResponseBody>

    @Deprecated("ApiParam no longer required")
    suspend fun checkCellphoneBindingVerifyCode(apiParam: MemberApiParam, cellphoneParam: CellphoneParam, verifyCode: String?): Result<CheckCellphoneBindingVerifyCodeResponseBody>

    /**
     * Here verifyCode is non-null, unlike in the binding check.
     */
    suspend fun checkVerifyCode(cellphoneParam: CellphoneParam, verifyCode: String): Result<CellphoneCheckVerifyCode>

    suspend fun forgotPasswordForCellphone(cellphoneParam: CellphoneParam): Result<CellphoneForgotPassword>

    /**
     * The member is not passed in, so the implementation supplies guid, appId and token.
     */
    suspend fun getAccountInfo(): Result<AccountInfo>

    @Deprecated("ApiParam no longer required")
    suspend fun getAccountInfo(apiParam: MemberApiParam): Result<AccountInfo>

    /**
     * Takes only the phone, like forgotPasswordForCellphone, and needs no member.
     */
    suspend fun getVerifyCode(cellphoneParam: CellphoneParam): Result<CellphoneGetVerifyCode>

    /** [password] is sent as its MD5. */
    suspend fun registerByCellphone(cellphoneParam: CellphoneParam, password: String): Result<CellphoneRegister>

    suspend fun unbindCellphone(): Result<UnbindCellphoneResponseBody>

    @Deprecated("ApiParam no longer required")
    suspend fun unbindCellphone(apiParam: MemberApiParam): Result<UnbindCellphoneResponseBody>

    /**
     * oldHasMd5 says whether oldPassword is already an MD5 digest. newPassword has no such flag.
     */
    suspend fun updatePassword(oldPassword: String, oldHasMd5: Boolean, newPassword: String): Result<UpdatePasswordResponseBody>

    /**
     * oldHasMd5 has the same meaning as in the overload above.
     */
    @Deprecated("ApiParam no longer required")
    suspend fun updatePassword(apiParam: MemberApiParam, oldPassword: String, oldHasMd5: Boolean, newPassword: String): Result<UpdatePasswordResponseBody>
}
