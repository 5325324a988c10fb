/*
 * Builds a login URL that carries a freshly fetched access token and redirects to the target page
 * on the configured domain. The token call's Result passes through two maps. The first turns a
 * null token into an empty string, and the second assembles the URL, so a failed token fetch comes
 * back unchanged as a failure.
 */
package com.privovio.accessweb.model

import android.net.Uri
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.CommonWeb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebAccessTokenRepositoryImpl(
    private val setting: Setting,
    private val commonWeb: CommonWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : WebAccessTokenRepository {
    override suspend fun getRedirectUrl(targetUrl: String): Result<String> =
        withContext(dispatcher) {
            commonWeb.getAccessToken()
                .map { accessToken ->
                    accessToken.accessToken ?: ""
                }.map { accessToken ->
                    val domainUri = Uri.parse(setting.domainUrl)
                    // The target keeps its own path, query and fragment but takes the scheme and
                    // authority of the configured domain.
                    val targetUri = Uri.parse(targetUrl)
                        .buildUpon()
                        .scheme(domainUri.scheme)
                        .authority(domainUri.authority)
                        .build()
                        .toString()
                    Uri.Builder().apply {
                        scheme(domainUri.scheme)
                        authority(domainUri.authority)
                        path("/datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx")
                        appendQueryParameter("action", "login")
                        appendQueryParameter("accesstoken", accessToken)
                        // appendQueryParameter percent-encodes the rewritten target, so its own
                        // query separators stay inside the redirect value.
                        appendQueryParameter("redirect", targetUri)
                    }.build()
                        .toString()
                }
        }
}
