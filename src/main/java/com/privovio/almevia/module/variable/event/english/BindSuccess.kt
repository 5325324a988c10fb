/*
 * Builds a bind-success event with a fixed name and a typed Type parameter; the private
 * constructor leaves mobile() as the only way to create one.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.event.english.paramter.Type

/**
 * 綁定成功事件
 */
class BindSuccess private constructor(type: Type) : LoginEvent() {

    private val eventName = "BindSuccess"

    override val name: String get() = eventName

    init {
        // Hands the Type value straight to setParameters instead of a name/value pair, so its key
        // and value come from Type.
        setParameters(type)
    }

    companion object {

        @JvmStatic
        fun mobile(): BindSuccess {
            return BindSuccess(Type.Mobile)
        }
    }
}
