/*
 * Parses the daily headline answer: a nullable list of News on the shared error base class, where
 * each item's id and title may be null.
 */
package com.privovio.backend2.common.service.api.getdailyheadline

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class HeadlineResponse(
    @SerializedName("NewsList") val newsList: List<News>?
) : CMoneyError()

data class News(
    @SerializedName("NewsId") val newsId: Long?,
    @SerializedName("Title") val title: String?
)
