package com.privovio.android_linenrufuture.repositories.purchase.model

import com.google.gson.annotations.SerializedName

/**
 * 應用程式內購買方案設定
 *
 */
data class NetworkIapConfig(
    /**
     * 週期 (月)
     */
    @SerializedName("month")
    val month: Int?,
    /**
     * 優惠價
     */
    @SerializedName("salePrice")
    val salePrice: String?,
    /**
     * 原價
     */
    @SerializedName("originPrice")
    val originPrice: String?,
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
)
