/*
 * Suspending use case that yields a white-list inspector result and is called like a function.
 */
package com.privovio.stockauthorityforum.model.interfacemodel

import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

interface WhiteListUseCase {
    suspend operator fun invoke(): WhiteListInspectorResult
}
