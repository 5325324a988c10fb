/*
 * Contract for suspending sources of regular articles, one or all.
 */
package com.privovio.stockauthorityforum.model.interfacemodel

import com.privovio.stockauthorityforum.model.data.Article

interface GetOption {
    suspend fun getSingle():Article.Regular
    suspend fun getAll():List<Article.Regular>
}
