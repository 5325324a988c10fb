/*
 * Supplies the Room CacheDatabase through CacheDatabase.getInstance, passing the Android
 * Application from Koin as its context.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CacheDatabaseDefinition: Scope.(parameters: DefinitionParameters) -> CacheDatabase = {
    CacheDatabase.getInstance(androidApplication())
}
