/*
 * Fetches the market sign view data once, as a suspending call that returns a Result.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData

interface MarketSignDtnoRepository {
    suspend operator fun invoke(): Result<LinEnruMarketSignViewData>
}
