/*
 * Builds the "ResetPasswordSuccess" login event for a password reset done by mobile or by email,
 * with the member id and guid as parameters.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.event.english.paramter.From
import com.privovio.almevia.module.variable.event.english.paramter.Guid
import com.privovio.almevia.module.variable.event.english.paramter.MemberId

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so the two companion factories are the only way to build one, and
 * each fixes the From value.
 */
class ResetPasswordSuccess private constructor(from: From, id: MemberId, guid: Guid) : LoginEvent() {

	override val name: String
		get() = eventName

	private val eventName = "ResetPasswordSuccess"

	init {
		setParameters(from, id, guid)
	}

	companion object {

		@JvmStatic
		fun fromMobileAndAccount(memberId: MemberId, guid: Guid): ResetPasswordSuccess {
			return ResetPasswordSuccess(From.Mobile, memberId, guid)
		}

		@JvmStatic
		fun fromEmailAndAccount(memberId: MemberId, guid: Guid): ResetPasswordSuccess {
			return ResetPasswordSuccess(From.Email, memberId, guid)
		}

	}

}
