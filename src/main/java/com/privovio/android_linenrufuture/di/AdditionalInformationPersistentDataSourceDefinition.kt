/*
 * Koin factory for the persistent additional-information data source that gathers a config helper,
 * a time-event manager, a Room cache database and the source bound under WEB_QUALIFIER. It then
 * passes these to the constructor by name, with the qualified source as otherSource. The
 * definition parameters are unused, and the database is the only dependency not resolved through
 * Koin.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdditionalInformationPersistentDataSourceDefinition : (Scope, DefinitionParameters) -> AdditionalInformationPersistentDataSourceImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdditionalInformationPersistentDataSourceImpl {
        val config = scope.get<AdditionalInformationConfigHelper>()
        // WEB_QUALIFIER chooses which AdditionalInformationDataSource binding is returned, since
        // the same interface is also requested under PERSISTENT_QUALIFIER.
        val webDatasource = scope.get<AdditionalInformationDataSource>(WEB_QUALIFIER)
        val timeEventManager = scope.get<TimeEventManager>()
        // The database comes from CacheDatabase.getInstance using Koin's androidContext, so an
        // Android context must have been declared when Koin started or this call fails.
        val cacheDatabase = CacheDatabase
            .getInstance(
                scope.androidContext()
            )
        return AdditionalInformationPersistentDataSourceImpl(
            configHelper = config,
            cacheDatabase = cacheDatabase,
            timeEventProvider = timeEventManager,
            otherSource = webDatasource
        )
    }
}
