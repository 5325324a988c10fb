/*
 * Registers the app's repositories in one Koin module, each built by a definition object declared
 * elsewhere. Most are `single`, so one instance is shared for the life of the Koin context.
 * `PurchaseRepository` and `CmoneyPurchaseRepository` are `factory`, so each injection gets a
 * fresh instance.
 */
package com.privovio.android_linenrufuture.di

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
import org.koin.dsl.module

val repositoryModule = module {

    // Bound under the concrete `RemoteConfigRepositoryImpl` type, so callers must request that
    // class, not an interface.
    single<RemoteConfigRepositoryImpl>(definition = RemoteConfigRepositoryDefinition.instance)

    // Kept separate from the line above, so callers asking for `IRemoteConfig` are served by this
    // definition.
    single<IRemoteConfig>(definition = RemoteConfigDefinition)

    single<FavoriteRepository>(definition = FavoriteRepositoryDefinition)

    single<LectureRepository>(definition = LectureRepositoryDefinition)

    single<ArticleRepository>(definition = ArticleRepositoryDefinition.instance)

    single<UserProfileRepository>(definition = UserProfileRepositoryDefinition.instance)

    single<MonitorNotificationRepository>(definition = MonitorNotificationRepositoryDefinition.instance)

    // Being a factory, no state carries over between two injections of this repository.
    factory<PurchaseRepository>(definition = PurchaseRepositoryDefinition.instance)

    single<IapRepository>(definition = IapRepositoryDefinition.instance)

    // Another factory, so every consumer holds its own instance.
    factory<CmoneyPurchaseRepository>(definition = CmoneyPurchaseRepositoryFactory.instance)

    single<TrialRepository>(definition = TrialRepositoryDefinition.instance)

    single<ForumOceanRepository>(definition = ForumOceanRepositoryDefinition.instance)
}
