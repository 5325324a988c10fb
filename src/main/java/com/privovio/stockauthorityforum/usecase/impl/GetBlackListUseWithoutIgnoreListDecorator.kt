/*
 * Wraps another black-list fetch and drops any channel id found in a fixed ignore list from a
 * successful result. The remaining ids keep their order.
 */
package com.privovio.stockauthorityforum.usecase.impl

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.stockauthorityforum.usecase.model.GetBlackListUseCase
import kotlinx.coroutines.withContext

/**
 * 如果是在裝飾過濾名單的名底下，要忽略回傳的 channel id 中在名單上的無效操作過濾掉
 */
internal class GetBlackListUseWithoutIgnoreListDecorator(
    private val ignoreList: List<Long>,
    private val getBlackListUseCase: GetBlackListUseCase,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : GetBlackListUseCase {

    override suspend fun invoke(): Result<List<Long>> {
        return withContext(dispatcherProvider.compute()) {
            // map only touches a success, so a failed Result passes through unfiltered. For
            // example, inner [1, 2, 3] with ignore list [2] gives [1, 3].
            getBlackListUseCase.invoke().map {
                it.filter { channelId ->
                    ignoreList.contains(channelId).not()
                }
            }
        }
    }
}
