package com.privovio.almevia.module.async

/**
 * Reads the device's advertising id and keeps it for the login that follows.
 */
interface IGetDeviceToken {
    suspend fun saveDeviceToken()
}
