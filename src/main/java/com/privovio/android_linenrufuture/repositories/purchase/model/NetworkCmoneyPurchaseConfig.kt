package com.privovio.android_linenrufuture.repositories.purchase.model

import com.google.gson.annotations.SerializedName

/**
 * 購買方案設定
 *
 */
data class NetworkCmoneyPurchaseConfig(
    /**
     * 週期 (月)
     */
    @SerializedName("month")
    val month: Int?,
    /**
     * 原價
     */
    @SerializedName("origin")
    val origin: String?,
    /**
     * 優惠價
     */
    @SerializedName("sale")
    val sale: String?,
    /**
     * 每月單價
     */
    @SerializedName("salePerMonth")
    val salePerMonth: String?,
    /**
     * 折扣
     */
    @SerializedName("discount")
    val discount: String?,
    /**
     * 購買文字描述
     */
    @SerializedName("buttonText")
    val buttonText: String?,
    /**
     * 上方的文字描述
     */
    @SerializedName("buttonTopText")
    val buttonTopText: String?,
    /**
     * 要導向的網址
     */
    @SerializedName("webUrl")
    val webUrl: String?
)
