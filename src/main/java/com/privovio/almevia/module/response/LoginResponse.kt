/*
 * Login result with a nullable member key and a new-user flag that defaults to false.
 */
package com.privovio.almevia.module.response

data class LoginResponse(
    val memberPk: Int?,

    val isNewUser: Boolean = false
)
