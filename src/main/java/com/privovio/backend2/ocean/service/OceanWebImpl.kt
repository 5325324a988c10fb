/*
 * Implements OceanWeb over the Retrofit OceanService. Every method funnels through call, which
 * switches to the IO dispatcher, reads the current access token from Setting, builds the bearer
 * header and runs one request, then hands the Response to checkResponseBody. Any exception thrown
 * on the way, whether from the network or from the body check, is caught by runCatching and
 * returned as a failed Result. Arguments are adapted before sending: id lists and need-info
 * collections are comma-joined, and Relation goes by its name.
 */
package com.privovio.backend2.ocean.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelInfoOption
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.Relation
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * dispatcher defaults to DefaultDispatcherProvider and can be replaced by passing another
 * DispatcherProvider.
 */
internal class OceanWebImpl(
    private val gson: Gson,
    private val oceanService: OceanService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : OceanWeb {

    /**
     * Sends [request] with the current bearer token on the IO dispatcher; an error answer or an
     * empty body becomes a failed Result.
     */
    private suspend fun <T> call(request: suspend (authorization: String) -> Response<T>): Result<T> =
        withContext(dispatcher.io()) {
            // The token is read inside the block on each call, so a token changed in Setting
            // applies to the next request without rebuilding this class.
            runCatching { request(setting.accessToken.createAuthorizationBearer()).checkResponseBody(gson) }
        }

    /**
     * Each option is sent by its name property; options named A and B give "A,B".
     */
    override suspend fun getManagerList(channelId: Long, channelNeedInfo: ChannelNeedInfo<ChannelInfoOption.Member>) =
        call { oceanService.getManagerList(it, channelId, channelNeedInfo.joinToString(",") { option -> option.name }) }

    override suspend fun getChannelLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        isFetchPrev: Boolean,
        channelIds: List<Long>,
        articleNeedInfo: ArticleNeedInfo
    ) = call {
        // channelIds listOf(3, 7) becomes "3,7"; articleNeedInfo is joined from each element's
        // toString, unlike the name-based join in getManagerList.
        oceanService.getChannelLatestArticle(it, baseArticleId, fetchCount, isFetchPrev, channelIds.joinToString(","), articleNeedInfo.joinToString(","))
    }

    override suspend fun getSingleArticle(articleId: Long, articleNeedInfo: ArticleNeedInfo) =
        call { oceanService.getSingleArticle(it, articleId, articleNeedInfo.joinToString(",")) }

    override suspend fun getComments(articleId: Long, upperBoundArticleId: Long, pageSize: Int) =
        call { oceanService.getComments(it, articleId, upperBoundArticleId, pageSize) }

    override suspend fun getRelevantComments(articleIds: List<Long>, fetch: Long) =
        call { oceanService.getRelevantComments(it, articleIds.joinToString(","), fetch) }

    override suspend fun deleteArticle(articleId: Long) =
        call { oceanService.deleteArticle(it, articleId) }

    override suspend fun impeachArticle(articleId: Long, reason: String) =
        call { oceanService.impeachArticle(it, articleId, reason) }

    override suspend fun changeCollectArticleState(articleId: Long, isCollect: Boolean) =
        call { oceanService.changeCollectArticleState(it, articleId, isCollect) }

    override suspend fun getAllAnnouncements(channelId: Long) =
        call { oceanService.getAllAnnouncements(it, channelId) }

    override suspend fun createOrUpdateAnnouncement(channelId: Long, articleId: Long, isPinned: Boolean) =
        call { oceanService.createOrUpdateAnnouncement(it, channelId, articleId, isPinned) }

    /**
     * Arguments are passed by position, so positionId lands in the articleId query and isTop in
     * isPinned.
     */
    override suspend fun removeAnnouncements(channelIds: Long, positionId: Long, isTop: Boolean) =
        call { oceanService.removeAnnouncements(it, channelIds, positionId, isTop) }

    /**
     * relation.name gives the constant's declared name, so renaming a Relation constant changes
     * what is sent.
     */
    override suspend fun isJoinedClub(channelId: Long, relation: Relation) =
        call { oceanService.isJoinedClub(it, channelId, relation.name) }

    override suspend fun putOnBlackList(channelId: Long) =
        call { oceanService.putOnBlackList(it, channelId) }

    override suspend fun getBlackList() =
        call { oceanService.getBlackList(it) }

    /**
     * An empty channelIds list joins to an empty string and is still sent.
     */
    override suspend fun getSimpleChannelInfo(channelIds: List<Long>) =
        call { oceanService.getSimpleChannelInfo(it, channelIds.joinToString(",")) }

    override suspend fun hadPhoneAuthentication(channelIds: List<Long>) =
        call { oceanService.hadPhoneAuthentication(it, channelIds.joinToString(",")) }
}
