/*
 * Gson request body that pairs a list of answer parameters with the AppId and Guid sent with them.
 */
package com.privovio.backend2.ocean.service.api.answers

import com.privovio.backend2.ocean.service.api.variable.AnswerParam
import com.google.gson.annotations.SerializedName

internal data class AnswersBody(
    @SerializedName(value = "Answers")
    val answers: List<AnswerParam>,
    @SerializedName(value = "AppId")
    val appId: Int,
    @SerializedName(value = "Guid")
    val guid: String,
)
