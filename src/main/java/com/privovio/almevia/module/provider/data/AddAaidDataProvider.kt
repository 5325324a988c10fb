package com.privovio.almevia.module.provider.data

import com.privovio.almevia.module.provider.rule.AddAaidProvider
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.backend2.common.service.CommonWeb

/**
 * Sends the stored advertising id to the backend; with none stored there is nothing to send.
 */
class AddAaidDataProvider(
    private val sharedPreferenceManger: AlmeViaSharedPreferenceManager,
    private val commonWeb: CommonWeb
) : AddAaidProvider {
    override suspend fun addAaid(): Result<Unit> {
        val aaid = sharedPreferenceManger.aaid
        if (aaid.isBlank()) return Result.success(Unit)
        return commonWeb.addDeviceIdentification(aaid).map { }
    }
}
