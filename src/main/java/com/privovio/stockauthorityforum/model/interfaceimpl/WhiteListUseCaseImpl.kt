/*
 * Adapts the white-list inspector chain use case to the app's WhiteListUseCase interface by
 * forwarding each call.
 */
package com.privovio.stockauthorityforum.model.interfaceimpl

import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase

class WhiteListUseCaseImpl(
    private val whiteListInspectorChainUseCase: WhiteListInspectorChainUseCase
) : WhiteListUseCase {
    /**
     * Suspends on the chain use case and returns its result as is.
     */
    override suspend fun invoke(): WhiteListInspectorResult {
        return whiteListInspectorChainUseCase()
    }
}
