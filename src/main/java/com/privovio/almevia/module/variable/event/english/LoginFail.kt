/*
 * Builds the "LoginFail" login event, whose parameters pair "API" with the failing action's action
 * value and "Error" with the error code's name.
 */
package com.privovio.almevia.module.variable.event.english

import com.privovio.almevia.module.log.LoginEvent
import com.privovio.almevia.module.variable.loginlibraryenum.ApiAction
import com.privovio.almevia.module.variable.loginlibraryenum.ErrorCode

class LoginFail(apiAction: ApiAction,
	error: ErrorCode) : LoginEvent() {

	override val name: String
		get() = "LoginFail"

	init {
		setParameters(
			"API" to apiAction.action,
			"Error" to error.name
		)
	}

	companion object

}
