package com.privovio.almevia.module.variable.loginlibraryenum

/**
 * A backend step, named by its action string in the failure logs.
 */
interface IApi {
    val action: String
}
