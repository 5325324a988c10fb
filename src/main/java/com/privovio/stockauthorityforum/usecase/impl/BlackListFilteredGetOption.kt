/*
 * Wraps a GetOption so that every fetched result is handed to the decorator with the stored
 * blacklist ids before returning; getAll and getSingle each use a different decorator method.
 */
package com.privovio.stockauthorityforum.usecase.impl

import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption

class BlackListFilteredGetOption constructor(
    private val decorator: WithoutBlackListDecorator,
    private val option: GetOption,
    private val blackList: List<Long>
) :
    GetOption {
    override suspend fun getAll(): List<Article.Regular> {
        return decorator.filterArticlesNotInBlackList(option.getAll(), blackList)
    }

    override suspend fun getSingle(): Article.Regular {
        return decorator.filterBlackListReplies(option.getSingle(), blackList)
    }

}
