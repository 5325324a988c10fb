/*
 * Lists three record kinds, pairing each record class, held as a Kotlin KClass, with a cache
 * strategy and an interval value. Callers read these through the getters.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data;

import com.privovio.android_linenrufuture.model.additionalinformation.EnRuFutureConfigHelper;
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public enum GetAllDataType {
    /**
     * Each constant builds its own CacheStrategy.OneDay from the same
     * EnRuFutureConfigHelper.TSE_REVISE_MINUTE value in minutes. Only the class and the interval
     * (1, 6 or 60) differ between them.
     */
    LINENRU_DAY_K(Reflection.getOrCreateKotlinClass(LinEnRuDayK.class), new CacheStrategy.OneDay(EnRuFutureConfigHelper.TSE_REVISE_MINUTE, TimeUnit.MINUTES), 1),
    LINENRU_SIX_MINUTE_K(Reflection.getOrCreateKotlinClass(LinEnRuSixMinuteK.class), new CacheStrategy.OneDay(EnRuFutureConfigHelper.TSE_REVISE_MINUTE, TimeUnit.MINUTES), 6),
    LINENRU_SIXTY_MINUTE_K(Reflection.getOrCreateKotlinClass(LinEnruSixtyMinuteK.class), new CacheStrategy.OneDay(EnRuFutureConfigHelper.TSE_REVISE_MINUTE, TimeUnit.MINUTES), 60);
    
    @NotNull
    private final KClass<?> kClazz;
    
    @NotNull
    private final CacheStrategy cacheStrategy;
    
    private final int intervalTime;
    
    /**
     * Reflection.getOrCreateKotlinClass turns each Java class into the KClass stored here.
     */
    GetAllDataType(@NotNull KClass<?> kClass, @NotNull CacheStrategy cacheStrategy, int intervalTime) {
        kClazz = kClass;
        this.cacheStrategy = cacheStrategy;
        this.intervalTime = intervalTime;
    }
    
    @NotNull
    public final CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }
    
    public final int getIntervalTime() {
        return intervalTime;
    }
    
    @NotNull
    public final KClass<?> getKClazz() {
        return kClazz;
    }
}
