package com.privovio.purchase.model.exception

import com.android.billingclient.api.BillingClient

/**
 * 內購所會發生的 Exception
 *
 */
sealed class PurchaseException : Exception() {
    /**
     * 在 Backend 未設定該家公司的授權
     *
     */
    object CompanyNotApply : PurchaseException()

    /**
     * 在 backend 上該家公司的產品不存在
     *
     */
    object CompanyProductNotExist : PurchaseException()

    /**
     * 在 google 上該產品不存在
     *
     */
    object GoogleProductNotExist : PurchaseException()

    /**
     * Each subtype holds its Play Billing response code in the private code field. All subtypes
     * except Error are singleton objects, so each is one shared instance whose stack trace is
     * captured once, on first access, not at each throw. Only Error carries a message. The others
     * leave Throwable's message null. ItemAlreadyNotOwned maps to ITEM_NOT_OWNED.
     */
    sealed class Google(private val code: Int) : PurchaseException() {
        /**
         * 連線到 Google Play 時發生 Timeout 錯誤
         *
         */
        object ServiceTimeout : Google(code = BillingClient.BillingResponseCode.SERVICE_TIMEOUT)

        /**
         * 連線的 Google Play 不支援 API 版本所要求的功能
         *
         */
        object FeatureNotSupported : Google(code = BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED)

        /**
         * 與 Google Play 服務的連線中斷，請重新連線
         *
         */
        object ServiceDisconnected : Google(code = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)

        /**
         * 使用者從購買對話方塊中取消購買
         *
         */
        object UserCancel : Google(code = BillingClient.BillingResponseCode.USER_CANCELED)

        /**
         * Google Play 服務暫時不可用
         *
         */
        object ServiceUnavailable : Google(code = BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)

        /**
         * Google Play 計費 API 不支援要求的類型
         *
         */
        object BillingUnavailable : Google(code = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)

        /**
         * 請求的產品在 Google Play 上不提供
         *
         */
        object ItemUnavailable : Google(code = BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)

        /**
         * 您的應用程式向 Google Play 提供了無效的請求，請再試一次
         *
         */
        object DeveloperError : Google(code = BillingClient.BillingResponseCode.DEVELOPER_ERROR)

        /**
         * Google Play 計費函式庫或 Google Play 伺服器發生錯誤
         *
         * @property message
         */
        data class Error(override val message: String) : Google(code = BillingClient.BillingResponseCode.ERROR)

        /**
         * 尚未確認的購買項目無法重複購買
         * 適用於那些要求使用者只能擁有一件物品的產品
         *
         */
        object ItemAlreadyOwned : Google(code = BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)

        /**
         * 如果請求的商品在 Google Play 資料庫中沒有對應的已擁有記錄，則返回此錯誤。
         * 在嘗試消費該商品時，會出現這種情況。
         *
         */
        object ItemAlreadyNotOwned : Google(code = BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
    }
}
