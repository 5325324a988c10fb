/*
 * Base for the verification screens: subclasses request a code for account and check a typed code,
 * then report each outcome through one of two lazily created events. The UI observes these events
 * read-only, while subclasses write to them through the mutable getters.
 */
package com.privovio.almevia.view.verifycode

import androidx.lifecycle.ViewModel
import com.privovio.almevia.module.variable.Event
import com.privovio.almevia.module.variable.MutableEvent
import com.privovio.almevia.module.variable.event.english.VerifyCodeSuccess
import com.privovio.almevia.module.variable.loginlibraryenum.EventCode
import com.privovio.almevia.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.almevia.view.verifycode.data.GetVerifyCodeEvent
import kotlin.Lazy

abstract class VerifyCodeViewModel : ViewModel() {

    /**
     * Subclasses copy this at the start of each request, so it needs setting before getVerifyCode
     * or confirmVerifyCode; later changes don't reach a request already running.
     */
    var account: String = ""

    open val verifyCodeSuccess: VerifyCodeSuccess? = null
    private val giveUpEventCode = EventCode.GIVE_UP_VERIFY


    /**
     * The event object is built on first access through either getter below, so the read-only view
     * and the mutable view always share one instance.
     */
    private val getVerifyCodeEventHolder: Lazy<MutableEvent<GetVerifyCodeEvent>> = lazy {
        MutableEvent<GetVerifyCodeEvent>()
    }

    private val confirmVerifyCodeEventHolder: Lazy<MutableEvent<ConfirmVerifyCodeEvent>> = lazy {
        MutableEvent<ConfirmVerifyCodeEvent>()
    }

    val confirmVerifyCodeEvent: Event<ConfirmVerifyCodeEvent>
        get() = mutableConfirmVerifyCodeEvent


    val getVerifyCodeEvent: Event<GetVerifyCodeEvent>
        get() = mutableGetVerifyCodeEvent


    /**
     * Subclasses override this to report their own give-up code, because they can't reach the
     * private field here.
     */
    open fun getGiveUpEventCode(): EventCode {
        return giveUpEventCode
    }

    val mutableConfirmVerifyCodeEvent: MutableEvent<ConfirmVerifyCodeEvent>
        get() = confirmVerifyCodeEventHolder.value

    val mutableGetVerifyCodeEvent: MutableEvent<GetVerifyCodeEvent>
        get() = getVerifyCodeEventHolder.value

    abstract fun getVerifyCode()

    abstract val verifyCodeHint: Int

    abstract val receiveInputTemplate: Int

    abstract val receiveInputArgs: Array<Any>

    abstract fun confirmVerifyCode(code: String)
}
