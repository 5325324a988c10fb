package com.privovio.almevia.module.provider.rule

/**
 * Signs the member in again from the stored refresh token.
 */
interface AutoLoginProvider {
    suspend fun autoLogin(): Result<Unit>
}
