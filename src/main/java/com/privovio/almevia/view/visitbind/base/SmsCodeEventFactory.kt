/*
 * Supplies a new MutableEvent<String> with a null starting value each time it is invoked.
 */
package com.privovio.almevia.view.visitbind.base

import com.privovio.almevia.module.variable.MutableEvent

internal object SmsCodeEventFactory : () -> MutableEvent<String> {
    override fun invoke(): MutableEvent<String> {
        return MutableEvent<String>(null)
    }
}
