/*
 * Builds the login event for the step where the user enters an email or phone number. The field
 * sets the event name, "EnterEmail" or "EnterPhoneNumber", and the purpose sets the For parameter.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.event.english.paramter.For

import kotlin.jvm.JvmStatic

/**
 * The private constructor limits the name and For combinations to the five factories below.
 */
class Write private constructor(private val eventName: String,
	forParam: For) : LoginEvent() {

	companion object {

		@JvmStatic
		fun emailForRegistry(): Write {
			return Write(
				eventName = "EnterEmail",
				forParam = For.Registry
			)
		}

		@JvmStatic
		fun phoneNumberForRegistry(): Write {
			return Write(
				eventName = "EnterPhoneNumber",
				forParam = For.Registry
			)
		}

		@JvmStatic
		fun emailForForgotPassword(): Write {
			return Write(
				eventName = "EnterEmail",
				forParam = For.ForgotPassword
			)
		}

		@JvmStatic
		fun phoneNumberForForgotPassword(): Write {
			return Write(
				eventName = "EnterPhoneNumber",
				forParam = For.ForgotPassword
			)
		}

		/**
		 * Binding is offered only for the phone number; no factory pairs "EnterEmail" with
		 * For.GeneralBind.
		 */
		@JvmStatic
		fun phoneNumberForGeneralBind(): Write{
			return Write(
				eventName = "EnterPhoneNumber",
				forParam = For.GeneralBind
			)
		}

	}

	override val name: String
		get() = eventName

	init {
		setParameters(forParam)
	}

}
