/*
 * Feeds every common intent to one collector bound to this model.
 */
package com.privovio.stockauthorityforum.view.forum


/**
 * List文章列表&跟Setting相關
 * */
internal suspend fun ForumViewModel.collectCommonIntents() {
    commonIntentChannel
        .collect(
            CommonIntentCollector(model = this)
        )
}
