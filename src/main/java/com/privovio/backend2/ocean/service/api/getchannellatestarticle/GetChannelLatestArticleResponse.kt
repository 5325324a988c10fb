/*
 * Latest articles; the list and each of its entries may be null.
 */
package com.privovio.backend2.ocean.service.api.getchannellatestarticle

import com.privovio.backend2.ocean.service.api.variable.Article

data class GetChannelLatestArticleResponse(val articles: List<Article?>?)
