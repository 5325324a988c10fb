/*
 * Koin qualifiers separating email and cellphone registry definitions; each getter returns one
 * stored instance.
 */
package com.privovio.almevia.di

import org.koin.core.qualifier.named

object RegistryQualifier {
    private val emailQualifier = named("registry_email")
    private val cellphoneQualifier = named("registry_cellphone")

    val EMAIL get() = emailQualifier
    val CELLPHONE get() = cellphoneQualifier
}
