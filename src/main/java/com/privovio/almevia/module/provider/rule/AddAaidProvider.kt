package com.privovio.almevia.module.provider.rule

/**
 * Tells the backend the device's advertising id after a login.
 */
interface AddAaidProvider {
    suspend fun addAaid(): Result<Unit>
}
