package com.privovio.almevia.module.variable

/**
 * create class for AccountInfoApi data
 * @param contactEmail current contact email
 * @param hasBindingAccount has binding account
 * @param hasUnverifiedContactEmail has unverified contact Email
 * @param fbMail Fb mail
 * @param fbUrl Fb url
 * @param cellphone member cellphone
 * @param registerTime member register time
 * */
class AccountInfo(
    val contactEmail: String,
    val hasBindingAccount : Boolean,
    val hasUnverifiedContactEmail : Boolean,
    val fbMail : String,
    val fbUrl : String,
    val cellphone: String,
    val registerTime : Long
)
