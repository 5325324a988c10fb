/*
 * Gives the trial's remote config and quota, with suspending calls that lower or set the used
 * quota and a shared flow of trial errors.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.model.userauthorization.data.TrialRemoteConfig
import kotlinx.coroutines.flow.SharedFlow

interface TrialRepository {
    fun getConfig(): TrialRemoteConfig

    /**
     * Suspends, then yields the quota.
     */
    suspend fun getTrailQuota(): Int

    /**
     * Each setter reports through its Boolean whether the write succeeded.
     */
    suspend fun setQuotaMinusOne(): Boolean

    suspend fun setTrialQuotaUsed(count: Int): Boolean

    val flowException: SharedFlow<TrialRepositoryImpl.TrialException>
}
