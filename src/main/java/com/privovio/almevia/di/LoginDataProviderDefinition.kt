/*
 * Koin definition that builds a LoginDataProvider from the BACKEND2_SETTING-qualified setting and
 * an identity provider web client resolved by type.
 */
package com.privovio.almevia.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.almevia.module.provider.data.LoginDataProvider

import org.koin.core.definition.Definition

val LoginDataProviderDefinition: Definition<LoginDataProvider> = {
    LoginDataProvider(
        backendSetting = get(BACKEND2_SETTING),
        identityProviderWeb = get()
    )
}
