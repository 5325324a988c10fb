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
import retrofit2.Retrofit

/**
 * Uses the unqualified Retrofit, and resolution fails on first use if no loaded module defines
 * one.
 */
val notification2OtherServiceModule = module {
    single {
        get<Retrofit>().create(Notification2OtherService::class.java)
    }

    single {
        get<Retrofit>().create(Notification2OtherWeb::class.java)
    }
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
