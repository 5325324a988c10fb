/*
 * Registers the app's use cases with Koin. Each binding maps an interface type to the object
 * returned by a definition call, which receives the resolving scope and the caller's parameters.
 * Callers get them through Koin's get or inject. Koin picks the definition by the requested type,
 * plus a qualifier for the three k-line bindings. Most bindings are singles, shared after first
 * resolution. The realtime accumulation, ad type, purchase, auth update and attitude bindings are
 * factories that build a new object per resolution.
 */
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
import org.koin.dsl.module

/**
 * Every lambda here calls its definition object. Koin runs a single's lambda once, on first
 * resolution, and caches the result. It runs a factory's lambda on every resolution.
 */
val useCaseModule = module {

    // Here this is the Koin Scope doing the resolution and it is the ParametersHolder from the
    // caller, so a definition can resolve its own dependencies and read call-site parameters. For
    // a single, only the first resolution's parameters reach the definition; later resolutions
    // return the cached object and ignore the parameters they pass.
    single<IndexAndFutureUseCase> { IndexAndFutureUseCaseDefinition.instance(this, it) }

    single<MarketLightsUseCase> { MarketLightsUseCaseDefinition(this, it) }

    /**
     * 盤中 6 分 k 線
     */
    single<LinEnRuKUseCase<*>>(qualifier = LINENRU_SIX_MINUTE_K_QUALIFIER) { LinEnRuKUseCaseDefinition.instance(this, it) }

    /**
     * 60 分 k 線
     */
    single<LinEnRuKUseCase<*>>(qualifier = LINENRU_SIXTY_MINUTE_K_QUALIFIER) { LinEnRuSixtyMinuteKUseCaseDefinition.instance(this, it) }

    /**
     * 日 k 線
     */
    single<LinEnRuKUseCase<*>>(qualifier = LINENRU_DAY_K_QUALIFIER) { LinEnRuDayKUseCaseDefinition.instance(this, it) }

    // Koin keys definitions by class and qualifier, and type arguments are erased. So the three
    // LinEnRuKUseCase bindings above differ only by their qualifiers and must be requested with
    // the matching one. This binding uses a different type and needs no qualifier.
    single<SixLinEnRuKUseCase> { TrialDecorateSixLinEnRuKUseCaseDefinition.instance(this, it) }

    // As a single, every consumer that injects CombineSixtyLinEnRuKUseCase receives the same
    // object.
    single<CombineSixtyLinEnRuKUseCase> {
        CombineSixtyLinEnRuKUseCaseDefinition(this, it)
    }

    single<CombineDayLinEnRuKUseCase> {
        CombineDayLinEnRuKUseCaseDefinition(this, it)
    }

    // As a factory, Koin caches nothing for this binding. Each injection reads
    // AccumulateRealtimeKUseCaseDefinition(this, it) again.
    factory<AccumulateRealtimeKUseCase> {
        AccumulateRealtimeKUseCaseDefinition(this, it)
    }

    single<UserProfileUseCase> { UserProfileUseCaseDefinition.instance(this, it) }

    single<MonitorSignUseCase> { MonitorSignUseCaseDefinition.instance(this, it) }

    single<SelnoVanUseCase> { SelnoVanUseCaseDefinition(this, it) }

    // This binding and the purchase bindings through UpdateAndGetAuthUseCase are factories. Each
    // injection site gets its own object, so state held inside one of these objects is not visible
    // to another.
    factory<GetAdOpenTypeUseCase> { GetAdOpenTypeUseCaseDefinition(this, it) }

    factory<GetIapConfigUseCase> { GetIapConfigUseCaseDefinition(this, it) }

    // StartConnectionUseCase and EndConnectionUseCase are separate factory bindings, so even
    // within one caller they are distinct objects, each created when it is resolved.
    factory<StartConnectionUseCase> { StartConnectionUseCaseDefinition.instance(this, it) }

    factory<EndConnectionUseCase> { EndConnectionUseCaseDefinition.instance(this, it) }

    factory<PurchaseUseCase> { PurchaseUseCaseDefinition.instance(this, it) }

    factory<RecoverPurchaseUseCase> { RecoverPurchaseUseCaseDefinition.instance(this, it) }

    factory<GetCmoneyPurchaseConfigsUseCase> { CmoneyPurchaseConfigsUseCaseDefinition.instance(this, it) }

    factory<UpdateAndGetAuthUseCase> { UpdateAndGetAuthUseCaseDefinition(this, it) }

    // As a single, every injection site shares one TrialCountdownUseCase object.
    single<TrialCountdownUseCase> { TrialCountdownUseCaseDefinition(this, it) }

    single<LoginUserAuthUseCase> { LoginUserAuthUseCaseDefinition(this, it) }

    single<FutureMarketOpenUseCase> { FutureMarketOpenUseCaseDefinition(this, it) }

    single<TrialAndUserAuthUseCase> { TrialAndUserAuthUseCaseDefinition(this, it) }

    single<MarqueeDataUseCase> { MarqueeDataUseCaseDefinition(this, it) }

    single<LectureUseCase> { LectureUseCaseDefinition(this, it) }

    single<DynamicLinkUseCase> { DynamicLinkUseCaseDefinition(this, it) }

    single<RecordExceptionUseCase> { RecordExceptionUseCaseDefinition(this, it) }

    single<MonitorNotificationUseCase> { MonitorNotificationUseCaseDefinition(this, it) }

    // Despite the Factory in the callee's name, this binding is a Koin single. The object instance
    // returns is cached after the first resolution.
    single<CountdownMinuteKUseCase> { CountdownMinuteKUseCaseFactory.instance(this, it) }

    // A factory binding, so each resolution calls instance again and returns a new
    // GetFuturesAttitudeUseCase object.
    factory<GetFuturesAttitudeUseCase> { GetFuturesAttitudeAdditionalUseCaseFactory.instance(this, it) }

    single<GetHasFollowEnRuUseCase> { GetHasFollowEnRuUseCaseFactory.instance(this, it) }

    single<FollowAuthorUseCase> { FollowAuthorUseCaseDefinition.instance(this, it) }

    single<GetPushSettingAndSetAllEnableUseCase> { GetPushSettingAndSetAllEnableUseCaseDefinition.instance(this, it) }

    single<ArticlesUseCase> { ArticlesUseCaseDefinition.instance(this, it) }

    // These use case types come from the domain_additionalinformation package but are bound in
    // this module. All five are singles.
    single<GetCommodityValidTimeUseCase> { GetCommodityValidTimeUseCaseDefinition(this, it) }

    single<SubscribeTimeEventNonFilterUseCase> { SubscribeTimeEventNonFilterUseCaseDefinition(this, it) }
    // The subscribe and unsubscribe bindings are all singles. A class that subscribes and another
    // that unsubscribes, resolved in different places, receive the same objects as every other
    // injection site.
    single<UnsubscribeTimeEventNonFilterUseCase> { UnsubscribeTimeEventNonFilterUseCaseDefinition.instance(this, it) }
    single<SubscribeTimeEventUseCase> { SubscribeTimeEventUseCaseDefinition.instance(this, it) }
    single<UnsubscribeTimeEventUseCase> { UnsubscribeTimeEventUseCaseDefinition.instance(this, it) }

}
