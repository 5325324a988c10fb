/*
 * Two candlestick query presets, each bundling a Kotlin class token, a key name path, processing
 * steps, a request value and a cache strategy that the getters expose unchanged. Both constants
 * target FutureCommodityCandlestickTick, key on the single name "Key", have no processing steps,
 * request "TXF1" and pass identical CacheStrategy.Plus arguments of 6 minutes. Only the request
 * value's second argument differs: 6 or 60.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.domain_additionalinformation.data.ProcessingStep;
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public enum GetMultipleDataType {
    SIX_MINUTE_K(
            Reflection.getOrCreateKotlinClass(FutureCommodityCandlestickTick.class),
            CollectionsKt.listOf("Key"),
            CollectionsKt.emptyList(),
            new CandleStickRequestValue(
                    "TXF1",
                    6
            ),
            new CacheStrategy.Plus(
                    6L,
                    TimeUnit.MINUTES
            )
    ),
    /**
     * Differs from SIX_MINUTE_K only in the 60 passed to CandleStickRequestValue; its cache
     * strategy keeps the same 6-minute arguments.
     */
    SIXTY_MINUTE_K(
            Reflection.getOrCreateKotlinClass(FutureCommodityCandlestickTick.class),
            CollectionsKt.listOf("Key"),
            CollectionsKt.emptyList(),
            new CandleStickRequestValue(
                    "TXF1",
                    60
            ),
            new CacheStrategy.Plus(
                    6L,
                    TimeUnit.MINUTES
            )
    );

    /**
     * Built with Reflection.getOrCreateKotlinClass, so Kotlin callers get a KClass rather than a
     * java.lang.Class.
     */
    @NotNull
    private final KClass<?> kClazz;
    @NotNull
    private final List<String> keyNamePath;
    @NotNull
    private final List<ProcessingStep> processingSteps;
    @NotNull
    private final CandleStickRequestValue jsonRequestValue;
    @NotNull
    private final CacheStrategy cacheStrategy;

    /**
     * Stores each argument as passed, without copying the lists.
     */
    GetMultipleDataType(KClass<?> kClazz, List<String> keyNamePath, List<ProcessingStep> processingSteps,
            CandleStickRequestValue jsonRequestValue, CacheStrategy cacheStrategy) {
        this.kClazz = kClazz;
        this.keyNamePath = keyNamePath;
        this.processingSteps = processingSteps;
        this.jsonRequestValue = jsonRequestValue;
        this.cacheStrategy = cacheStrategy;
    }

    @NotNull
    public final CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    @NotNull
    public final CandleStickRequestValue getJsonRequestValue() {
        return jsonRequestValue;
    }

    @NotNull
    public final KClass<?> getKClazz() {
        return kClazz;
    }

    @NotNull
    public final List<String> getKeyNamePath() {
        return keyNamePath;
    }

    @NotNull
    public final List<ProcessingStep> getProcessingSteps() {
        return processingSteps;
    }
}
