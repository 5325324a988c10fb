/*
 * Holds the state of the verification-code step: sending a new code and checking the code the user
 * entered, each run as a coroutine in viewModelScope. Results reach the UI through three
 * observables. showVerifyData gets fresh VerifyData after a resend, isVerifySuccess gets true when
 * a check passes, and error carries an EventCode. Which repository call checks the code depends on
 * the guest flag, read from shared preferences at the moment of each check.
 */
package com.privovio.almevia.view.visitbind.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.almevia.module.repository.GalviLorRepository
import com.privovio.almevia.module.variable.GalviLorException
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.module.variable.VerifyData
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

internal class VerifyViewModel(
    val repository: GalviLorRepository,
    val verifyData: VerifyData
) : ViewModel() {

    /**
     * Created lazily with a null starting value, so observers get nothing until the first failure
     * sets a code.
     */
    private val errorEvent by lazy { MutableEvent<EventCode?>(null) }
    val error: Event<EventCode?>
        get() = errorEvent

    private val verifySuccessEvent by lazy { MutableEvent<Boolean>(null) }
    val isVerifySuccess: Event<Boolean>
        get() = verifySuccessEvent

    //重新取得驗證碼 時 驗證資料
    val showVerifyData: LiveData<VerifyData> by lazy {
        // Starts out holding the VerifyData given to the constructor, so observers see it before
        // any resend. It is exposed as LiveData and cast back to MutableLiveData when a resend
        // succeeds.
        MutableLiveData<VerifyData>(
            verifyData
        )
    }

    /**
     * 重新取得驗證碼
     *
     * @param countryCode 台區碼
     * @param cellphone 手機號碼
     */
    fun reSendGetVerifyCode(countryCode: String, cellphone: String) {
        viewModelScope.launch {
            val getVerifyCodeResult =
                repository.getGalviLorVerifyCode(countryCode, cellphone)

            // viewModelScope runs on the main dispatcher, so value can be assigned directly. The
            // new VerifyData replaces the one currently shown.
            getVerifyCodeResult.onSuccess {
                (showVerifyData as MutableLiveData<VerifyData>).value = it
            }

            getVerifyCodeResult.onFailure {
                // Failures other than GalviLorException raise no error event.
                if (it is GalviLorException) errorEvent.setValue(it.eventCode)
            }
        }
    }

    /**
     * 驗證碼
     *
     * @param countryCode 台區碼
     * @param cellphone 手機號碼
     * @param verifyCode 欲驗證碼
     */
    fun verifyCode(countryCode: String, cellphone: String, verifyCode: String) {
        viewModelScope.launch {
            // The manager is fetched from Koin on every call, so isGuest reflects the flag as it
            // is when the user submits.
            val almeViaSharedPreferenceManager: AlmeViaSharedPreferenceManager =
                KoinJavaComponent.get(
                    AlmeViaSharedPreferenceManager::class.java
                )
            val isGuest = almeViaSharedPreferenceManager.isGuest

            // Guests have the code checked with verifyGalviLorCode. Other users get
            // accountLinkCellphone, with the same code passed as code.
            val verifyCodeResult = if (isGuest) {
                repository.verifyGalviLorCode(
                    countryCode = countryCode,
                    cellphone = cellphone,
                    verifyCode = verifyCode
                )
            } else {
                repository.accountLinkCellphone(
                    countryCode = countryCode,
                    cellphone = cellphone,
                    code = verifyCode
                )
            }

            verifyCodeResult.onSuccess {
                // A call that succeeds but returns false counts as a wrong code, so
                // verifySuccessEvent only ever receives true.
                if (it) {
                    verifySuccessEvent.setValue(it)
                } else {
                    //驗證碼錯誤
                    errorEvent.setValue(EventCode.VERIFY_CODE_WRONG)
                }
            }

            // For any other exception the UI sees neither a success nor an error event from this
            // attempt.
            verifyCodeResult.onFailure {
                if (it is GalviLorException) {
                    errorEvent.setValue(it.eventCode)
                }
            }
        }
    }

}
