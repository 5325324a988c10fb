/*
 * Carries three flags, one per check on account and password input.
 */
package com.privovio.almevia.module.variable

data class GalviLorCheckInputResult(
    val isAccountOk : Boolean,
    val isPasswordOk : Boolean,
    val isPasswordSameAgain : Boolean
)
