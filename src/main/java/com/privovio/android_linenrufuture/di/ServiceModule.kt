package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.service.Notification2OtherService
import com.privovio.android_linenrufuture.service.Notification2OtherWeb
import com.privovio.backend2.forumocean.service.ForumOceanService
import com.privovio.backend2.forumocean.service.ForumOceanWeb
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The service comes from the BACKEND2_RETROFIT Retrofit, the web from Notification2OtherWebImpl over it.
 */
val notification2OtherServiceModule = module {
    single<Notification2OtherService>(definition = Notification2OtherServiceDefinition)

    single<Notification2OtherWeb>(definition = Notification2OtherWebDefinition)
}

/**
 * The fixed scope id makes getOrCreateScope return the same scope on every access until it is
 * closed.
 */
private val serviceScopeQualifier: StringQualifier = named("serviceScope")

// Shared scope holding the forum ocean service instances
private val serviceScope: Scope
    get() = GlobalContext.get().getOrCreateScope("serviceScope", serviceScopeQualifier)

val customizeForumOceanServiceModule = module {
    // Each factory delegates to that scope, so callers share one instance per scope lifetime.
    factory<ForumOceanService> {
        serviceScope.get()
    }

    factory<ForumOceanWeb> {
        serviceScope.get()
    }

    // The service comes from the forum Retrofit and the web from ForumOceanWebImpl over it.
    scope(serviceScopeQualifier, ForumOceanScopeModule)
}
