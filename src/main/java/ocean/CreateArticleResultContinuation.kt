/*
 * Calls the remote ocean data source's create-article result handler with null for all five
 * arguments.
 */
package ocean

import com.privovio.community.source.remote.service.mobile.ocean.RemoteOceanMobileDataSource

class CreateArticleResultContinuation(private val source: RemoteOceanMobileDataSource) {
    suspend fun invokeSuspend() = source.dealCreateArticleResult(null, null, null, null, null)
}
