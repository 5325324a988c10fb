/*
 * Handles verification during cellphone registration with the same request-and-confirm flow as the
 * forgot-password variant, but with registration use cases. Confirming a code yields a value from
 * the use case, and that value, not the typed code, goes into the password bundle. Giving up is
 * reported as GIVE_UP_REGISTRY_VERIFY instead of the base class's code.
 */
package com.privovio.almevia.view.verifycode.cellphone

import androidx.lifecycle.viewModelScope
import com.privovio.almevia.R
import com.privovio.almevia.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import com.privovio.almevia.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.almevia.module.variable.event.english.VerifyCodeSuccess
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.almevia.view.verifycode.VerifyCodeViewModel
import com.privovio.almevia.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.almevia.view.verifycode.data.GetVerifyCodeEvent
import kotlinx.coroutines.launch

class CellphoneRegistryVerifyCodeViewModel(
    private val getCellphoneRegistrationCodeUseCase: GetCellphoneRegistrationCodeUseCase,
    private val requestCellphoneVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase
) : VerifyCodeViewModel() {

    private val bundleHandler = CellphoneRegistryBundleHandler()
    private val giveUpEventCode: EventCode = EventCode.GIVE_UP_REGISTRY_VERIFY
    override val verifyCodeSuccess: VerifyCodeSuccess = VerifyCodeSuccess.fromMobileForRegistry()

    override fun confirmVerifyCode(code: String) {
        // Captured before launch so an in-flight check keeps the account it started with.
        val account = this.account
        viewModelScope.launch {
            // The success value returned by the use case goes into the bundle with account; errors
            // pass through unchanged as Failure.
            getCellphoneRegistrationCodeUseCase(code, account).fold(
                onSuccess = {
                    mutableConfirmVerifyCodeEvent.value =
                        ConfirmVerifyCodeEvent.Success(bundleHandler.createPasswordBundle( account, it))
                },
                onFailure = {
                    mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Failure(it)
                }
            )
        }
    }

    /**
     * Overridden because the base getter returns the base class's own private field, which this
     * class's field of the same name doesn't replace.
     */
    override fun getGiveUpEventCode(): EventCode {
        return giveUpEventCode
    }

    override val verifyCodeHint: Int
        get() = R.string.almevia_verify_code_editInfo_textView

    override fun getVerifyCode() {
        val account = this.account
        viewModelScope.launch {
            // Every failure becomes SERVER_ERROR, whatever its cause.
            requestCellphoneVerifyCodeUseCase(account).fold(
                onSuccess = {
                    mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
                },
                onFailure = {
                    mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
                }
            )
        }
    }

    override val receiveInputArgs: Array<Any>
        get() {
            // Same trimming as the forgot-password screen: "0912345678" is shown as "912345678"
            // after "+886" in the template.
            val account: String = account.trimStart('0')
            return arrayOf<Any>("+886", account)
        }

    override val receiveInputTemplate: Int
        get() = R.string.almevia_verify_cellphone_text

}
