/*
 * Builds the "VerifyCodeSuccess" login event for a code accepted by email or mobile during
 * registry or forgot-password. Each of the four companion factories fixes one From and For pair,
 * which init passes on to setParameters.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.event.english.paramter.For
import com.privovio.almevia.module.variable.event.english.paramter.From

import kotlin.jvm.JvmStatic

/**
 * Unlike the other events, from and forParam stay public properties, so callers can read back
 * which pair was used.
 */
class VerifyCodeSuccess private constructor(
	val from: From,
	val forParam: For
) : LoginEvent() {

	override val name: String
		get() = "VerifyCodeSuccess"

	init {
		setParameters(
			from,
			forParam
		)
	}

	companion object {

		@JvmStatic
		fun fromEmailForRegistry(): VerifyCodeSuccess {
			return VerifyCodeSuccess(
				from = From.Email,
				forParam = For.Registry
			)
		}

		@JvmStatic
		fun fromMobileForRegistry(): VerifyCodeSuccess {
			return VerifyCodeSuccess(
				from = From.Mobile,
				forParam = For.Registry
			)
		}

		@JvmStatic
		fun fromEmailForForgotPassword(): VerifyCodeSuccess {
			return VerifyCodeSuccess(
				from = From.Email,
				forParam = For.ForgotPassword
			)
		}

		@JvmStatic
		fun fromMobileForForgotPassword(): VerifyCodeSuccess {
			return VerifyCodeSuccess(
				from = From.Mobile,
				forParam = For.ForgotPassword
			)
		}

	}

}
