/*
 * Wires the user-behaviour analytics stack into Koin. A dedicated Gson instance feeds two local
 * data sources for sessions and events, and each is shared as a single instance. Repositories are
 * layered on those data sources, and use cases are layered on the repositories. Client information
 * follows a separate path through a SharedPreferences wrapper and its own repository. Koin
 * resolves each get() only when the dependency is requested, so the order of definitions inside
 * the module does not matter.
 */
package com.privovio.application_user_behavior.di

import com.privovio.data_user_behavior.datasource.AnalyticsSharedPreference
import com.privovio.data_user_behavior.datasource.local.EventLocalDataSource
import com.privovio.data_user_behavior.datasource.local.EventLocalDataSourceImpl
import com.privovio.data_user_behavior.datasource.local.SessionLocalDataSource
import com.privovio.data_user_behavior.datasource.local.SessionLocalDataSourceImpl
import com.privovio.data_user_behavior.repository.AnalyticsRepositoryImpl
import com.privovio.data_user_behavior.repository.ClientInformationRepositoryImpl
import com.privovio.data_user_behavior.repository.EventRepositoryImpl
import com.privovio.data_user_behavior.repository.SessionRepositoryImpl
import com.privovio.domain_user_behavior.repository.AnalyticsRepository
import com.privovio.domain_user_behavior.repository.ClientInformationRepository
import com.privovio.domain_user_behavior.repository.EventRepository
import com.privovio.domain_user_behavior.repository.SessionRepository
import com.privovio.domain_user_behavior.usecase.analytics.UploadAnalyticsUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.DeleteClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.UpdateClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.event.CreateEventWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.event.DeleteEventsWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.event.GetEventsWithSessionIdUseCase
import com.privovio.domain_user_behavior.usecase.session.CreateSessionUseCase
import com.privovio.domain_user_behavior.usecase.session.DeleteSessionUseCase
import com.privovio.domain_user_behavior.usecase.session.GetSessionUseCase
import com.privovio.domain_user_behavior.usecase.session.GetSessionsUseCase
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The qualifier keeps this Gson apart from any unqualified Gson binding in the graph, so every
 * consumer here must pass it to get().
 */
internal val analyticsGsonQualifier = named("analytics_gson")
val analyticsModule = module {
    // IDENTITY keeps JSON keys exactly equal to Kotlin field names, so renaming a persisted field
    // changes its stored key and older saved JSON no longer maps to it.
    single(qualifier = analyticsGsonQualifier) {
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .create()
    }
    // Being single, one data source instance is shared by every repository, and the cast makes
    // Koin bind it under the SessionLocalDataSource interface type.
    single {
        SessionLocalDataSourceImpl(
            context = androidContext(),
            gson = get(analyticsGsonQualifier)
        ) as SessionLocalDataSource
    }
    single {
        EventLocalDataSourceImpl(
            context = androidContext(),
            gson = get(analyticsGsonQualifier)
        ) as EventLocalDataSource
    }
    // Each factory builds a fresh repository on every get(), and userBehaviorWeb is resolved by
    // type from the wider Koin graph.
    factory {
        AnalyticsRepositoryImpl(
            userBehaviorWeb = get()
        ) as AnalyticsRepository
    }
    factory {
        SessionRepositoryImpl(
            sessionLocalDataSource = get()
        ) as SessionRepository
    }
    factory {
        EventRepositoryImpl(
            eventLocalDataSource = get()
        ) as EventRepository
    }
    // A positional get() resolves whatever type the constructor parameter declares, so changing
    // that parameter type changes which binding is injected.
    factory {
        UploadAnalyticsUseCase(get())
    }
    factory {
        CreateSessionUseCase(get())
    }
    factory {
        GetSessionUseCase(get())
    }
    factory {
        GetSessionsUseCase(get())
    }
    factory {
        DeleteSessionUseCase(get())
    }
    factory {
        CreateEventWithSessionIdUseCase(get())
    }
    factory {
        GetEventsWithSessionIdUseCase(get())
    }
    factory {
        DeleteEventsWithSessionIdUseCase(get())
    }
    // Mode 0 is Context.MODE_PRIVATE, and renaming the preference file would leave previously
    // stored client information unread.
    single {
        val sharePreference =
            androidContext().getSharedPreferences("com.privovio.analytics_sp", 0)
        AnalyticsSharedPreference(
            sharedPreferences = sharePreference
        )
    }

    // Unlike the factory repositories above, this one is a single, and its type argument binds it
    // to the interface instead of a cast.
    single<ClientInformationRepository> {
        ClientInformationRepositoryImpl(
            analyticsSharedPreference = get()
        )
    }
    // The four client-information use cases share the one repository instance, so writes from one
    // are visible to the others.
    factory {
        CreateClientInformationUseCase(
            clientInformationRepository = get()
        )
    }
    factory {
        DeleteClientInformationUseCase(
            clientInformationRepository = get()
        )
    }
    factory {
        GetClientInformationUseCase(
            clientInformationRepository = get()
        )
    }
    factory {
        UpdateClientInformationUseCase(
            clientInformationRepository = get()
        )
    }
}
