/*
 * Holds the reply to adding interested-in-article info, read by Gson from the "IsSuccess" JSON
 * key.
 */
package com.privovio.backend2.mobileocean.service.api.addinterestedinarticleinfo

import com.google.gson.annotations.SerializedName

data class AddInterestedInArticleInfoResponse(

    /**
     * 是否新增成功
     */
    @SerializedName(value = "IsSuccess")
    val isSuccess: Boolean?
)
