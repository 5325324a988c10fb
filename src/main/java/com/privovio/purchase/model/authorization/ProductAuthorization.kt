package com.privovio.purchase.model.authorization

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import java.util.Date

/**
 * Pairs the computed state with the parsed expiry. A non-null expireTime can still sit beside Free
 * when the server time is missing or later than the expiry.
 */
data class ProductAuthorization(
    /**
     * 授權狀態
     */
    val state: State,
    /**
     * 過期時間，當 state 是 Paid 時，不會是 null
     */
    val expireTime: Date?,
    /**
     * 該支產品授權資料
     */
    val rawData: ExpiredTime
) {
    enum class State { Free, Paid }

    /**
     * 建構
     * @param expireTime 到期時間
     * @param serverTime Server 時間，為獲取正確服務期資料使用
     * @param rawData CmoneyApi 取得資料
     */
    constructor(expireTime: Long?, serverTime: Long?, rawData: ExpiredTime) : this(
        state = getAuthStatus(expireTime, serverTime),
        expireTime = parseToDate(expireTime),
        rawData = rawData
    )

    companion object {
        /**
         * 取得產品授權狀態
         * @param expireTime 到期時間
         * @param serverTime Server 時間，為獲取正確服務期資料使用
         */
        fun getAuthStatus(expireTime: Long?, serverTime: Long?): State {
            //沒到期時間、沒 Server 時間一律給 Free
            return if (expireTime == null || serverTime == null) {
                // A missing expiry or a missing server time is always Free, never Paid.
                State.Free
            } else {
                //Server 時間沒有超過服務期就歸類為 Paid
                if (expireTime >= serverTime) {
                    State.Paid
                } else {
                    State.Free
                }
            }
        }

        /**
         * 轉換成 Date
         */
        fun parseToDate(value: Long?): Date? {
            return value?.let {
                // The value is read as epoch milliseconds.
                Date(it)
            }
        }
    }
}
