/*
 * Koin qualifiers that tell email and cellphone forgot-password definitions apart; each getter
 * returns one stored instance.
 */
package com.privovio.almevia.di

import org.koin.core.qualifier.named

object ForgotPasswordQualifier {
    private val emailQualifier = named("forgot_password_email")
    private val cellphoneQualifier = named("forgot_password_cellphone")

    val EMAIL get() = emailQualifier
    val CELLPHONE get() = cellphoneQualifier
}
