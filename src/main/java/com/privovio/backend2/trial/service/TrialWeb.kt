package com.privovio.backend2.trial.service

import com.privovio.backend2.trial.service.api.getquotatime.GetQuotaTimeResponseBody
import com.privovio.backend2.trial.service.api.setquotause.SetQuotaUseResponseBody

/**
 * The member's trial quota of one trial key.
 */
interface TrialWeb {
    suspend fun getQuotaTime(trialKey: String): Result<GetQuotaTimeResponseBody>

    /** Uses one of the quota; hasTrialAuth tells whether the trial may go on. */
    suspend fun setQuotaUsageUse(trialKey: String): Result<SetQuotaUseResponseBody>

    /** Uses [used] of the quota time. */
    suspend fun setQuotaTimeUse(trialKey: String, used: Int): Result<SetQuotaUseResponseBody>
}
