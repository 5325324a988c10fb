/*
 * Publishing outcomes: loading start and end, then either the created article or the failure's
 * Throwable.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import com.privovio.stockauthorityforum.model.data.Article

internal sealed class PublishState {
    data class PublishSuccess(val article: Article.Regular) : PublishState()

    data class PublishError(val throwable: Throwable) : PublishState()

    object StartLoading : PublishState()

    object FinishLoading : PublishState()
}
