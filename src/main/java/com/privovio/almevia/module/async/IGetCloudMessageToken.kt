package com.privovio.almevia.module.async

/**
 * The device's push (cloud messaging) token.
 */
interface IGetCloudMessageToken {
    suspend fun getToken(): Result<String>
}
