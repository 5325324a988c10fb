/*
 * Koin definition that builds an AddMemberTokenDataProvider, resolving its preference manager,
 * cloud message token getter and notification web client by type from the container.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.provider.data.AddMemberTokenDataProvider

import org.koin.core.definition.Definition

val AddMemberTokenDataProviderDefinition: Definition<AddMemberTokenDataProvider> = {
    AddMemberTokenDataProvider(
        sharedPreferenceManager = get(),
        cloudMessageTokenGetter = get(),
        notificationWeb = get()
    )
}
