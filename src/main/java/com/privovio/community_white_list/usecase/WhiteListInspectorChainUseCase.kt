/*
 * Contract for a suspend call with no arguments that returns a WhiteListInspectorResult directly
 * rather than wrapped in Result.
 */
package com.privovio.community_white_list.usecase

import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

interface WhiteListInspectorChainUseCase {
    suspend operator fun invoke(): WhiteListInspectorResult
}
