/*
 * Gson fills both nullable fields from their JSON key names.
 */
package com.privovio.android_linenrufuture.model.dtno

import com.google.gson.annotations.SerializedName

data class MarketSignDtno(
    @SerializedName("日期")
    val dateString: String?,

    @SerializedName("大盤燈號")
    val marketSign: Int?
)
