/*
 * Result of a verify code request: the requested number, or the error.
 */
package com.privovio.almevia.view.registery.cellphone.data

sealed class GetVerifyCodeEvent {
	data class Success(
		val cellphone: String
	): GetVerifyCodeEvent()

	data class Failure(
		val throwable: Throwable
	): GetVerifyCodeEvent()
}
