/*
 * Parses the stock article answer on the shared error base class. Both the list and each article's
 * id and title may be null.
 */
package com.privovio.backend2.common.service.api.getstockrssarticleswithfiltertype

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class StockRssNewsResponse(
    @SerializedName("StockNewsList") val stockNewsList: List<StockNews>?
) : CMoneyError()

data class StockNews(
    @SerializedName("ArticleId") val articleId: Long?,
    @SerializedName("Title") val title: String?
)
