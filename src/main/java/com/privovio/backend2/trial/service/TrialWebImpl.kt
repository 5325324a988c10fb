/*
 * Implements TrialWeb by running each TrialService call on the dispatcher's io context. Each
 * method builds the bearer header from setting.accessToken, then passes the Response through
 * checkResponseBody with gson and feeds that result to checkIWithError. runCatching turns anything
 * thrown along this path into Result.failure.
 */
package com.privovio.backend2.trial.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.trial.service.api.getquotatime.GetQuotaTimeResponseBody
import com.privovio.backend2.trial.service.api.setquotause.SetQuotaUseResponseBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * dispatcher defaults to DefaultDispatcherProvider; passing another one changes where the calls
 * run.
 */
internal class TrialWebImpl(
    private val gson: Gson,
    private val setting: Setting,
    private val trialService: TrialService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : TrialWeb {

    override suspend fun getQuotaTime(trialKey: String): Result<GetQuotaTimeResponseBody> = withContext(dispatcher.io()) {
        // Wraps the network call and both checks, so an IOException and any check failure all end
        // as Result.failure.
        runCatching {
            // accessToken is read from setting on every call, not cached in this class.
            trialService.getQuotaTime(setting.accessToken.createAuthorizationBearer(), trialKey)
                .checkResponseBody(gson)
                .checkIWithError()
        }
    }

    override suspend fun setQuotaUsageUse(trialKey: String): Result<SetQuotaUseResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            // Same chain as getQuotaTime; only the endpoint and the answer type differ.
            trialService.setQuotaUsageUse(setting.accessToken.createAuthorizationBearer(), trialKey)
                .checkResponseBody(gson)
                .checkIWithError()
        }
    }

    /**
     * used is forwarded unchanged; no range check happens here.
     */
    override suspend fun setQuotaTimeUse(trialKey: String, used: Int): Result<SetQuotaUseResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            // Same chain again, with used added as the form field.
            trialService.setQuotaTimeUse(setting.accessToken.createAuthorizationBearer(), trialKey, used)
                .checkResponseBody(gson)
                .checkIWithError()
        }
    }
}
