/*
 * Requests replied-article ids for a batch of article ids through the service, authenticating with
 * values read from the impl's setting.
 */
package com.privovio.backend2.mobileocean.service

import android.text.TextUtils
import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody

/**
 * runCatching returns a failed Result for any exception from the call or the check chain instead
 * of throwing it.
 */
suspend fun MobileOceanWebImpl.fetchRepliedArticleIds(articleIds: List<Long>) = kotlin.runCatching {
    // The ids are sent as one comma-separated string; for example, [12, 34] becomes "12,34".
    val articleIdsString = TextUtils.join(",", articleIds)
    service.getRepliedArticleIds(
        authorization = setting.accessToken.createAuthorizationBearer(),
        clientId = setting.appId,
        guid = setting.identityToken.memberGuid,
        articleIds = articleIdsString
    ).checkIsSuccessful()
        .requireBody()
        .checkISuccess()
        .toRealResponse()
}
