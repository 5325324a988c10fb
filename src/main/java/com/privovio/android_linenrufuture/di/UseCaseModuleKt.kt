package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.AccumulateRealtimeKUseCase
import com.privovio.android_linenrufuture.module.usecase.ArticlesUseCase
import com.privovio.android_linenrufuture.module.usecase.CombineDayLinEnRuKUseCase
import com.privovio.android_linenrufuture.module.usecase.CombineSixtyLinEnRuKUseCase
import com.privovio.android_linenrufuture.module.usecase.CountdownMinuteKUseCase
import com.privovio.android_linenrufuture.module.usecase.DynamicLinkUseCase
import com.privovio.android_linenrufuture.module.usecase.FutureMarketOpenUseCase
import com.privovio.android_linenrufuture.module.usecase.GetFuturesAttitudeUseCase
import com.privovio.android_linenrufuture.module.usecase.IndexAndFutureUseCase
import com.privovio.android_linenrufuture.module.usecase.LectureUseCase
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCase
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.MarketLightsUseCase
import com.privovio.android_linenrufuture.module.usecase.MarqueeDataUseCase
import com.privovio.android_linenrufuture.module.usecase.MonitorNotificationUseCase
import com.privovio.android_linenrufuture.module.usecase.SelnoVanUseCase
import com.privovio.android_linenrufuture.module.usecase.MonitorSignUseCase
import com.privovio.android_linenrufuture.module.usecase.RecordExceptionUseCase
import com.privovio.android_linenrufuture.module.usecase.SixLinEnRuKUseCase
import com.privovio.android_linenrufuture.module.usecase.TrialAndUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.TrialCountdownUseCase
import com.privovio.android_linenrufuture.module.usecase.UserProfileUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.FollowAuthorUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.GetHasFollowEnRuUseCase
import com.privovio.android_linenrufuture.module.usecase.forum.GetPushSettingAndSetAllEnableUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.GetAdOpenTypeUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.GetCmoneyPurchaseConfigsUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.UpdateAndGetAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.EndConnectionUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.GetIapConfigUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.PurchaseUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.RecoverPurchaseUseCase
import com.privovio.android_linenrufuture.module.usecase.purchase.iap.StartConnectionUseCase
import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventNonFilterUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventNonFilterUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * 盤中 6 分 k 線
 */
const val LINENRU_SIX_MINUTE_K_NAME = "AnalystSixMinuteK"

/**
 * 60 分 k 線
 */
const val LINENRU_SIXTY_MINUTE_K_NAME = "AnalystSixtyMinuteK"

/**
 * 日 k 線
 */
const val LINENRU_DAY_K_NAME = "AnalystDayK"

/**
 * Each qualifier is built from its name constant, so the string is the lookup key. Renaming a
 * constant changes the key every lookup must use. Since named() with the same string gives an
 * equal qualifier, callers may resolve with either the constant or the qualifier.
 */
val LINENRU_SIX_MINUTE_K_QUALIFIER = named(LINENRU_SIX_MINUTE_K_NAME)

val LINENRU_SIXTY_MINUTE_K_QUALIFIER = named(LINENRU_SIXTY_MINUTE_K_NAME)

val LINENRU_DAY_K_QUALIFIER = named(LINENRU_DAY_K_NAME)

/**
 * Every binding is made by its definition object. Koin runs a single's definition once, on first
 * resolution, and caches the result. It runs a factory's definition on every resolution.
 */
val useCaseModule = module {

    single<IndexAndFutureUseCase>(definition = IndexAndFutureUseCaseDefinition.instance)

    // The three LinEnRuKUseCase bindings below share one type, so only their qualifiers tell them
    // apart. Calling get<LinEnRuKUseCase>() without a qualifier finds no unqualified definition
    // and fails. A fourth binding of this type would need its own qualifier.
    single<MarketLightsUseCase>(definition = MarketLightsUseCaseDefinition)

    /**
     * 盤中 6 分 k 線
     */
    single<LinEnRuKUseCase>(qualifier = LINENRU_SIX_MINUTE_K_QUALIFIER, definition = LinEnRuKUseCaseDefinition.instance)

    /**
     * 60 分 k 線
     */
    single<LinEnRuKUseCase>(qualifier = LINENRU_SIXTY_MINUTE_K_QUALIFIER, definition = LinEnRuSixtyMinuteKUseCaseDefinition.instance)

    /**
     * 日 k 線
     */
    single<LinEnRuKUseCase>(qualifier = LINENRU_DAY_K_QUALIFIER, definition = LinEnRuDayKUseCaseDefinition.instance)

    single<SixLinEnRuKUseCase>(definition = TrialDecorateSixLinEnRuKUseCaseDefinition.instance)

    single<CombineSixtyLinEnRuKUseCase>(definition = CombineSixtyLinEnRuKUseCaseDefinition)

    single<CombineDayLinEnRuKUseCase>(definition = CombineDayLinEnRuKUseCaseDefinition)

    // As a factory, Koin caches nothing for this binding. Each injection makes a new use case.
    factory<AccumulateRealtimeKUseCase>(definition = AccumulateRealtimeKUseCaseDefinition)

    single<UserProfileUseCase>(definition = UserProfileUseCaseDefinition.instance)

    single<MonitorSignUseCase>(definition = MonitorSignUseCaseDefinition.instance)

    single<SelnoVanUseCase>(definition = SelnoVanUseCaseDefinition)

    // The purchase bindings from here through UpdateAndGetAuthUseCase are factories, so Koin
    // re-runs the definition on every injection instead of holding one result.
    factory<GetAdOpenTypeUseCase>(definition = GetAdOpenTypeUseCaseDefinition)

    factory<GetIapConfigUseCase>(definition = GetIapConfigUseCaseDefinition)

    factory<StartConnectionUseCase>(definition = StartConnectionUseCaseDefinition.instance)

    factory<EndConnectionUseCase>(definition = EndConnectionUseCaseDefinition.instance)

    factory<PurchaseUseCase>(definition = PurchaseUseCaseDefinition.instance)

    factory<RecoverPurchaseUseCase>(definition = RecoverPurchaseUseCaseDefinition.instance)

    factory<GetCmoneyPurchaseConfigsUseCase>(definition = CmoneyPurchaseConfigsUseCaseDefinition.instance)

    factory<UpdateAndGetAuthUseCase>(definition = UpdateAndGetAuthUseCaseDefinition)

    single<TrialCountdownUseCase>(definition = TrialCountdownUseCaseDefinition)

    single<LoginUserAuthUseCase>(definition = LoginUserAuthUseCaseDefinition)

    single<FutureMarketOpenUseCase>(definition = FutureMarketOpenUseCaseDefinition)

    single<TrialAndUserAuthUseCase>(definition = TrialAndUserAuthUseCaseDefinition)

    single<MarqueeDataUseCase>(definition = MarqueeDataUseCaseDefinition)

    single<LectureUseCase>(definition = LectureUseCaseDefinition)

    single<DynamicLinkUseCase>(definition = DynamicLinkUseCaseDefinition)

    single<RecordExceptionUseCase>(definition = RecordExceptionUseCaseDefinition)

    single<MonitorNotificationUseCase>(definition = MonitorNotificationUseCaseDefinition)

    single<CountdownMinuteKUseCase>(definition = CountdownMinuteKUseCaseFactory.instance)

    // This is a factory, unlike its singleton neighbours, so its definition runs on each resolution.
    factory<GetFuturesAttitudeUseCase>(definition = GetFuturesAttitudeAdditionalUseCaseFactory.instance)

    single<GetHasFollowEnRuUseCase>(definition = GetHasFollowEnRuUseCaseFactory.instance)

    single<FollowAuthorUseCase>(definition = FollowAuthorUseCaseDefinition.instance)

    single<GetPushSettingAndSetAllEnableUseCase>(definition = GetPushSettingAndSetAllEnableUseCaseDefinition.instance)

    single<ArticlesUseCase>(definition = ArticlesUseCaseDefinition.instance)

    single<GetCommodityValidTimeUseCase>(definition = GetCommodityValidTimeUseCaseDefinition)

    // Each subscribe and unsubscribe use case is a separate singleton with its own binding, so
    // removing one binding leaves the other resolvable.
    single<SubscribeTimeEventNonFilterUseCase>(definition = SubscribeTimeEventNonFilterUseCaseDefinition)
    single<UnsubscribeTimeEventNonFilterUseCase>(definition = UnsubscribeTimeEventNonFilterUseCaseDefinition.instance)
    single<SubscribeTimeEventUseCase>(definition = SubscribeTimeEventUseCaseDefinition.instance)
    single<UnsubscribeTimeEventUseCase>(definition = UnsubscribeTimeEventUseCaseDefinition.instance)

}
