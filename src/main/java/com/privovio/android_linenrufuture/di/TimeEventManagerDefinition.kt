/*
 * Builds TimeEventManagerImpl. Its targetGetter is a newly built
 * AdditionalInformationWebDataSourceImpl, and it also gets the config helper and the
 * CacheDatabase.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The web data source is built inline rather than fetched with get, so each manager gets its own
 * copy that no other binding shares. The config helper is resolved twice; both uses get the same
 * object only if the helper is bound as single or scoped.
 */
internal val TimeEventManagerDefinition: Scope.(parameters: DefinitionParameters) -> TimeEventManagerImpl = {
    TimeEventManagerImpl(
        targetGetter = AdditionalInformationWebDataSourceImpl(
            additionalInformationConfigHelper = get<AdditionalInformationConfigHelper>(),
            additionalInformationRevisitWeb = get<AdditionalInformationRevisitWeb>()
        ),
        configHelper = get<AdditionalInformationConfigHelper>(),
        cacheDatabase = get<CacheDatabase>()
    )
}
