package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.monitor.MonitorRepository
import com.privovio.android_linenrufuture.model.monitor.notification.MonitorNotificationRepository
import com.privovio.android_linenrufuture.model.remoteconfig.RemoteConfigRepositoryImpl
import com.privovio.android_linenrufuture.repositories.TrialRepository
import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepository
import com.privovio.android_linenrufuture.repositories.media.ArticleRepository
import com.privovio.android_linenrufuture.repositories.media.FavoriteRepository
import com.privovio.android_linenrufuture.repositories.media.LectureRepository
import com.privovio.android_linenrufuture.repositories.profile.UserProfileRepository
import com.privovio.android_linenrufuture.repositories.purchase.CmoneyPurchaseRepository
import com.privovio.android_linenrufuture.repositories.purchase.IapRepository
import com.privovio.android_linenrufuture.repositories.purchase.PurchaseRepository
import com.privovio.remoteconfig_library.IRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Singles are built once per Koin application, on first request, and any get() they call must find
 * a definition in some loaded module.
 */
val repositoryModule = module {

    single { RemoteConfigRepositoryImpl(get()) }

    single {
        return@single get<IRemoteConfig>()
    }
    single {
        FavoriteRepository(
            employeeService = get(),
            accountStore = get(),
            assetManager = get(),
            loginFragmentNavigation = get()
        )
    }

    single {
        LectureRepository(
            agent = get(),
            loginFragmentNavigation = get()
        )
    }

    single {
        ArticleRepository(agent = get())
    }

    // androidContext() throws unless Koin was started with an Android context.
    single {
        UserProfileRepository(
            accountGateway = get(),
            memberGateway = get(),
            androidContext = androidContext(),
            accountStore = get()
        )
    }

    single<MonitorNotificationRepository> {
        MonitorNotificationRepositoryDefinition.instance(this, it)
    }

    single<MonitorRepository> { MonitorRepositoryDefinition(this, it) }

    // Factory, so every injection builds a new PurchaseRepository, while its dependencies stay the
    // shared singles.
    factory {
        PurchaseRepository(
            androidContext = androidContext(),
            loginFragmentNavigation = get(),
            submitOrderService = get(),
            public1StockPickService = get(),
            ehanbitSubmitOrderService = get()
        )
    }

    single {
        IapRepository()
    }

    // Koin keeps no instance here, so each injection calls getInstance() again and any sharing
    // comes only from that method.
    factory {
        CmoneyPurchaseRepository.getInstance()
    }

    single {
        TrialRepository(
            api = get()
        )
    }

    single {
        ForumOceanRepository(
            forumOceanService = get()
        )
    }
}
