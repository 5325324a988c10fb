/*
 * Koin definition that builds an AddAaidDataProvider, resolving its preference manager and web
 * client by type from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.provider.data.AddAaidDataProvider

import org.koin.core.definition.Definition

val AddAaidDataProviderDefinition: Definition<AddAaidDataProvider> = {
    AddAaidDataProvider(
        sharedPreferenceManger = get(),
        commonWeb = get()
    )
}
