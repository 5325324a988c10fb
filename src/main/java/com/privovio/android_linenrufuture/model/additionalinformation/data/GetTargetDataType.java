/*
 * Four lookup presets for single-target data, each pairing a Kotlin class token with a key name
 * path and a cache strategy. Unlike GetMultipleDataType, there are no processing steps and no
 * request value. Both commodity entries key on "CommKey" alone and use CacheStrategy.OneDay with
 * EnRuFutureConfigHelper.TSE_REVISE_MINUTE minutes. Both calculation entries key on the two-name
 * path "Commodity" then "CommKey" and use CacheStrategy.Plus.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.android_linenrufuture.model.additionalinformation.EnRuFutureConfigHelper;
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;


public enum GetTargetDataType {
    INDEX_COMMODITY(
            Reflection.getOrCreateKotlinClass(IndexCommodity.class),
            CollectionsKt.listOf("CommKey"),
            new CacheStrategy.OneDay(
                    EnRuFutureConfigHelper.TSE_REVISE_MINUTE, TimeUnit.MINUTES
            )
    ),
    /**
     * Identical to INDEX_COMMODITY except for the class token.
     */
    FUTURES_COMMODITY(
            Reflection.getOrCreateKotlinClass(FuturesCommodity.class),
            CollectionsKt.listOf("CommKey"),
            new CacheStrategy.OneDay(
                    EnRuFutureConfigHelper.TSE_REVISE_MINUTE, TimeUnit.MINUTES
            )
    ),

    /**
     * The path lists "Commodity" before "CommKey", and that order is kept in the stored list; Plus
     * uses 1 minute.
     */
    FUTURE_CALCULATION(
            Reflection.getOrCreateKotlinClass(FuturesCalculationTarget.class),
            CollectionsKt.listOf(new String[]{
                    "Commodity",
                    "CommKey"
            }),
            new CacheStrategy.Plus(
                    1L, TimeUnit.MINUTES
            )
    ),
    /**
     * Same path as FUTURE_CALCULATION but with a 5-minute Plus argument, so the two calculation
     * entries carry different cache spans.
     */
    INDEX_CALCULATION(
            Reflection.getOrCreateKotlinClass(IndexCalculation.class),
            CollectionsKt.listOf(new String[]{
                    "Commodity",
                    "CommKey"
            }),
            new CacheStrategy.Plus(
                    5L, TimeUnit.MINUTES
            )
    );

    @NotNull
    private final KClass<?> kClazz;
    @NotNull
    private final List<String> keyNamePath;
    @NotNull
    private final CacheStrategy cacheStrategy;

    /**
     * Keeps references as given; the lists are not copied.
     */
    GetTargetDataType(KClass<?> kClazz, List<String> keyNamePath, CacheStrategy cacheStrategy) {
        this.kClazz = kClazz;
        this.keyNamePath = keyNamePath;
        this.cacheStrategy = cacheStrategy;
    }

    @NotNull
    public final CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    @NotNull
    public final KClass<?> getKClazz() {
        return kClazz;
    }

    @NotNull
    public final List<String> getKeyNamePath() {
        return keyNamePath;
    }
}
