/*
 * Koin definition that builds an AutoLoginDataProvider. The setting is resolved under the
 * BACKEND2_SETTING qualifier, and the identity provider web client is resolved by type alone.
 */
package com.privovio.almevia.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.almevia.module.provider.data.AutoLoginDataProvider

import org.koin.core.definition.Definition

val AutoLoginDataProviderDefinition: Definition<AutoLoginDataProvider> = {
    AutoLoginDataProvider(
        setting = get(BACKEND2_SETTING),
        identityProviderWeb = get()
    )
}
