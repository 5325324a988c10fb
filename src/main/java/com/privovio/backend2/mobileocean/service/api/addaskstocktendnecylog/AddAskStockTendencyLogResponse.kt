/*
 * Holds the reply to adding an ask-stock tendency log, read by Gson from the "IsSuccess" JSON key.
 */
package com.privovio.backend2.mobileocean.service.api.addaskstocktendnecylog

import com.google.gson.annotations.SerializedName

data class AddAskStockTendencyLogResponse(

    /**
     * 是否新增成功
     */
    @SerializedName(value = "IsSuccess")
    val isSuccess: Boolean?
)
