package com.privovio.android_linenrufuture.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * resolve [AdditionalInformationRepositoryImpl]
 */
val AdditionalInformationRepositoryDefinition2: Scope.(parameters: DefinitionParameters) -> AdditionalInformationRepositoryImpl =
    {
        AdditionalInformationRepositoryImpl(
            additionalInformationWebSocketDataSource = get<AdditionalInformationWebSocketDataSource>(),
            additionalInformationWebDataSource = get<AdditionalInformationDataSource>(qualifier = REALTIME_QUALIFIER),
            additionalInformationTimeEventDataSource = get<AdditionalInformationTimeEventDataSource>()
        )
    }
