package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

import java.io.File

/**
 * What a new article carries besides its text.
 */
data class ArticleAppendParam(
    val sourceUrl: String? = null,
    val stockTags: List<ArticleStockTag>? = null,
    val imageFiles: List<File>? = null,
    val videoUrl: String? = null,
    val anonymous: Boolean? = null
)
