/*
 * Quota calls return constants and store nothing, while getConfig is the only call that reaches
 * the wrapped repository.
 */
package com.privovio.android_linenrufuture.repositories

import com.privovio.android_linenrufuture.model.userauthorization.data.TrialRemoteConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 測試用：額度相關操作固定回傳結果，設定取自傳入的倉庫
 * */

class TestTrialRepositoryImpl(
    private val trueRepository: TrialRepository,
) : TrialRepository {
    /**
     * Always reports zero remaining quota.
     */
    override suspend fun getTrailQuota(): Int {
        return 0
    }

    override suspend fun setQuotaMinusOne(): Boolean {
        return true
    }

    /**
     * quotaUsed is ignored, and the write is always reported as successful.
     */
    override suspend fun setTrialQuotaUsed(quotaUsed: Int): Boolean {
        return true
    }

    /**
     * Each read returns a new flow that never emits, so collectors never see an exception.
     */
    override val flowException: SharedFlow<TrialRepositoryImpl.TrialException>
        get() = MutableSharedFlow<TrialRepositoryImpl.TrialException>(1)

    /**
     * Returns the wrapped repository's configuration unchanged, so the settings match the real
     * repository.
     */
    override fun getConfig(): TrialRemoteConfig {
        return trueRepository.getConfig()
    }
}
