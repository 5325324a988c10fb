/*
 * Contract for turning a target URL into a token-login redirect URL.
 */
package com.privovio.accessweb.model

interface WebAccessTokenRepository {
    suspend fun getRedirectUrl(targetUrl: String): Result<String>
}
