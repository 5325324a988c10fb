package com.privovio.almevia.module.provider.rule

/**
 * Tells the backend the member's push token after a login.
 */
interface AddMemberTokenProvider {
    suspend fun setNotifyToken(): Result<Unit>
}
