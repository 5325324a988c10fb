/*
 * Builds the login event for a checked phone number or email address. The channel picks the event
 * name, "PhoneNumberChecked" or "EmailChecked", and the purpose becomes the single For parameter.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.event.english.paramter.For

class Verify private constructor(
	private val eventName: String,
	forParam: For
) : LoginEvent() {

	companion object {

		fun forMobileForgotPassword(): Verify {
			return Verify(
				eventName = "PhoneNumberChecked",
				For.ForgotPassword
			)
		}

		fun forMobileRegistry(): Verify {
			return Verify(
				eventName = "PhoneNumberChecked",
				For.Registry
			)
		}

		fun forEmailForgotPassword(): Verify {
			return Verify(
				eventName = "EmailChecked",
				For.ForgotPassword
			)
		}

		fun forEmailRegistry(): Verify {
			return Verify(
				eventName = "EmailChecked",
				For.Registry
			)
		}

	}

	override val name: String
		get() = eventName

	init {
		setParameters(forParam)
	}

}
