/*
 * Keeps subscribers to index calculations over index commodities, and fetches the futures attitude
 * as a suspending call.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCalculation
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import com.privovio.android_linenrufuture.model.entity.FuturesAttitude

interface IndexCalculationRepository {

    fun subscribeIndex(subscriber: CalculationRepositorySubscriber<IndexCalculation, IndexCommodity>)

    /**
     * Removes one subscriber that was given to subscribeIndex.
     */
    fun unSubscribe(subscriber: CalculationRepositorySubscriber<IndexCalculation, IndexCommodity>)

    fun unsubscribeAll()

    /**
     * A failure is reported through the Result instead of being thrown to the caller.
     */
    suspend fun getFuturesAttitude(): Result<FuturesAttitude>
}
