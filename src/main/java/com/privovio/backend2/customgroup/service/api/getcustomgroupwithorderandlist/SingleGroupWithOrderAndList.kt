package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist

import com.google.gson.annotations.SerializedName

/**
 * One group with its stock keys.
 */
data class SingleGroupWithOrderAndList(
    @SerializedName("DocNo")
    val docNo: Long?,
    @SerializedName("DocName")
    val docName: String?,
    @SerializedName("ItemList")
    val itemList: List<String>?
)
