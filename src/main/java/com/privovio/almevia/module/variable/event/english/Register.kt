/*
 * Builds the "RegisterSuccess" login event, recording the sign-up route along with the member id
 * and guid parameters. Each companion factory fixes the From value, and @JvmStatic lets Java call
 * them as static methods.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.event.english.paramter.From
import com.privovio.almevia.module.variable.event.english.paramter.Guid
import com.privovio.almevia.module.variable.event.english.paramter.MemberId

import kotlin.jvm.JvmStatic

class Register(from: From, memberId: MemberId, guid: Guid) : LoginEvent() {

	override val name: String
		get() = "RegisterSuccess"

	init {
		setParameters(from, memberId, guid)
	}

	companion object {

		@JvmStatic
		fun successByFacebook(memberId: MemberId, guid: Guid): Register {
			return Register(From.Facebook, memberId, guid)
		}

		@JvmStatic
		fun successByGoogle(memberId: MemberId, guid: Guid): Register {
			return Register(From.Google, memberId, guid)
		}

		@JvmStatic
		fun successByMobile(memberId: MemberId, guid: Guid): Register {
			return Register(From.Mobile, memberId, guid)
		}

		@JvmStatic
		fun successByEmail(memberId: MemberId, guid: Guid): Register {
			// Email sign-ups are tagged From.General, not From.Email as in the password-reset
			// event.
			return Register(From.General, memberId, guid)
		}
	}

}
