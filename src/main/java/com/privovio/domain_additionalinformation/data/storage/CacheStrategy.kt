/*
 * Describes how long cached data stays valid. OneDay, OneWeek and OneMonth check their range in
 * the constructor: reviseTimeRange is converted through timeUnit to milliseconds and rejected if
 * it is negative or above one, seven or thirty-one days. Plus and Exactly do no checks. Exactly
 * holds a fixed timeInMillis instead of a range. The base class defaults let callers read
 * reviseTimeRange, timeUnit and timeInMillis from any variant.
 */
package com.privovio.domain_additionalinformation.data.storage

import java.util.concurrent.TimeUnit

/**
 * 快取策略
 */
sealed class CacheStrategy {

    /**
     * 每次取得資料的紀錄時間會被更新
     * @property reviseTimeRange 時間範圍
     * @property timeUnit 單位，不支援 [java.util.concurrent.TimeUnit.DAYS]
     */
    data class OneDay(override val reviseTimeRange: Long, override val timeUnit: TimeUnit) :
        CacheStrategy() {
        init {
            with(timeUnit) {
                when (this) {
                    // DAYS is rejected before any range check, so OneDay(1, DAYS) throws even
                    // though it equals the limit, while OneDay(24, HOURS) passes.
                    java.util.concurrent.TimeUnit.DAYS -> {
                        throw IllegalArgumentException("Not Support Time Unit.")
                    }
                    else -> {
                        // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of wrapping on
                        // overflow, so a huge range fails the upper-bound check below rather than
                        // turning negative.
                        val toMillis = toMillis(reviseTimeRange)
                        require(toMillis >= 0) {
                            "TimeRange ($toMillis) must over or equal Zero."
                        }
                        require(toMillis <= java.util.concurrent.TimeUnit.DAYS.toMillis(1)) {
                            "TimeRange ($toMillis) is over strategy support, please check your cache strategy."
                        }
                    }
                }
            }
        }

        companion object
    }

    /**
     * 每次取得資料的紀錄時間會被更新
     * @property reviseTimeRange 時間範圍，一般請帶入 [java.util.concurrent.TimeUnit.DAYS]
     * @property timeUnit 單位
     */
    data class OneWeek(override val reviseTimeRange: Long, override val timeUnit: TimeUnit) :
        CacheStrategy() {
        init {
            with(timeUnit) {
                val toMillis = toMillis(reviseTimeRange)
                require(toMillis >= 0) {
                    "TimeRange ($toMillis) must over or equal Zero."
                }
                // The bound is 604,800,000 ms. OneWeek(7, DAYS) passes, but OneWeek(8, DAYS)
                // throws IllegalArgumentException.
                require(toMillis <= java.util.concurrent.TimeUnit.DAYS.toMillis(7)) {
                    "TimeRange ($toMillis) is over strategy support, please check your cache strategy."
                }
            }
        }

        companion object
    }

    /**
     * 每次取得資料的紀錄時間會被更新
     * @property reviseTimeRange 時間範圍，一般請帶入 [java.util.concurrent.TimeUnit.DAYS]
     * @property timeUnit 單位
     */
    data class OneMonth(override val reviseTimeRange: Long, override val timeUnit: TimeUnit) :
        CacheStrategy() {
        init {
            with(timeUnit) {
                val toMillis = toMillis(reviseTimeRange)
                require(toMillis >= 0) {
                    "TimeRange ($toMillis) must over or equal Zero."
                }
                // The bound is 2,678,400,000 ms, so OneMonth(31, DAYS) passes and OneMonth(32,
                // DAYS) throws.
                require(toMillis <= java.util.concurrent.TimeUnit.DAYS.toMillis(31)) {
                    "TimeRange ($toMillis) is over strategy support, please check your cache strategy."
                }
            }
        }

        companion object
    }

    /**
     * 每次取得資料的紀錄時間會被更新
     * @property reviseTimeRange 時間範圍，一般請帶入 [java.util.concurrent.TimeUnit.DAYS]
     * @property timeUnit 單位
     */
    data class Plus(override val reviseTimeRange: Long, override val timeUnit: TimeUnit) :
        CacheStrategy()

    /**
     * 每次取得資料的紀錄時間會被不會被更新
     */
    data class Exactly(override val timeInMillis: Long) : CacheStrategy()

    /**
     * 時間範圍
     */
    open val reviseTimeRange: Long = 0

    /**
     * 時間範圍單位
     */
    open val timeUnit: TimeUnit = java.util.concurrent.TimeUnit.MILLISECONDS

    /**
     * 快取寫入時間，目前只有 [Exactly] 才會使用到
     */
    open val timeInMillis: Long = 0
}
