/*
 * Declares a deprecated internal contract that adds start and stop control plus
 * TypeInvalidListener registration on top of the class-to-valid-time lookup it inherits, so
 * implementers answer time queries and notify listeners.
 */
package com.privovio.data_additionalinformation.model.cachevalidtime

import com.privovio.domain_additionalinformation.model.TypeInvalidListener

/**
 * 與 Type 相對快取的時間管理
 */
@Deprecated(
    message = "Deprecate at 5.1.0, replace with TimeEventManager",
    replaceWith = ReplaceWith(expression = "TimeEventManager")
)
internal interface MarketDataCacheValidTimeManager :
    MarketDataCacheValidTimeProvider {

    /**
     * 開始接收時間資訊
     */
    fun start()

    /**
     * 停止接收時間資訊
     */
    fun stop()

    /**
     * 新增快取變動監聽者
     */
    fun addListener(listener: TypeInvalidListener)

    /**
     * 移除快取變動監聽者
     */
    fun removeListener(listener: TypeInvalidListener)
}
