/*
 * Turns an ArticleStockTag into the string "stockId:tagValue"; for example, stock id A1 with tag
 * value 3 gives "A1:3".
 */
package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag

internal class ArticleStockTagFormatter : (ArticleStockTag) -> String {

    override fun invoke(tag: ArticleStockTag): String {
        return "${tag.stockId}:${tag.stockTag.value}"
    }

    companion object {
        val instance = ArticleStockTagFormatter()
    }
}
