/*
 * Wraps one ignore list as a Koin parameter provider for resolving `ForumUseCase` on the article
 * detail page.
 */
package com.privovio.stockauthorityforum.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * 格式化 [ForumUseCase] use 參數
 * @param ignoreList 阻擋清單
 */
internal class ArticleUseCaseParams(private val ignoreList: List<Long>) : () -> DefinitionParameters {
    /**
     * Each call builds new parameters whose only value, at index 0, is the list.
     */
    override fun invoke(): DefinitionParameters {
        return parametersOf(ignoreList)
    }
}
