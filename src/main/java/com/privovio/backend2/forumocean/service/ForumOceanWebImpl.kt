/*
 * Puts the ForumOceanWeb operations onto ForumOceanService. Each override packs its arguments into
 * a map keyed by parameter name and passes that map to the matching service method, along with a
 * bearer token and the app id. The private helpers call and send share one path: switch to the io
 * dispatcher, read the token from Setting, run the request, then turn the Retrofit Response into a
 * Result with the Gson instance. call is used where a body comes back and send where the response
 * is Unit. A few operations instead run a continuation built with this instance.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.forumocean.service.api.article.ExchangeCount
import com.privovio.backend2.forumocean.service.api.article.create.CreateArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content
import com.privovio.backend2.forumocean.service.api.article.createpersonal.CreatePersonalArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.createquestion.CreateQuestionResponseBody
import com.privovio.backend2.forumocean.service.api.article.getbanstate.GetBanStateResponseBody
import com.privovio.backend2.forumocean.service.api.article.update.IUpdateArticleHelper
import com.privovio.backend2.forumocean.service.api.channel.channelname.IChannelNameBuilder
import com.privovio.backend2.forumocean.service.api.channel.getmemberstatistics.GetMemberStatisticsResponseBody
import com.privovio.backend2.forumocean.service.api.columnist.GetColumnistVipGroupResponse
import com.privovio.backend2.forumocean.service.api.comment.create.CreateCommentResponseBody
import com.privovio.backend2.forumocean.service.api.comment.update.IUpdateCommentHelper
import com.privovio.backend2.forumocean.service.api.group.create.CreateGroupResponseBody
import com.privovio.backend2.forumocean.service.api.group.getapprovals.GroupPendingApproval
import com.privovio.backend2.forumocean.service.api.group.getmember.GroupMember
import com.privovio.backend2.forumocean.service.api.group.getmemberjoinanygroups.GetMemberJoinAnyGroupsResponseBody
import com.privovio.backend2.forumocean.service.api.group.update.UpdateGroupRequestBody
import com.privovio.backend2.forumocean.service.api.group.v2.Admins
import com.privovio.backend2.forumocean.service.api.group.v2.Approval
import com.privovio.backend2.forumocean.service.api.group.v2.AvailableBoardIds
import com.privovio.backend2.forumocean.service.api.group.v2.Board
import com.privovio.backend2.forumocean.service.api.group.v2.BoardManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.BoardSingle
import com.privovio.backend2.forumocean.service.api.group.v2.Group
import com.privovio.backend2.forumocean.service.api.group.v2.GroupManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.GroupMember2
import com.privovio.backend2.forumocean.service.api.group.v2.JoinGroupRequest
import com.privovio.backend2.forumocean.service.api.group.v2.MemberRoles
import com.privovio.backend2.forumocean.service.api.group.v2.PendingRequests
import com.privovio.backend2.forumocean.service.api.group.v2.PushType
import com.privovio.backend2.forumocean.service.api.group.v2.Role
import com.privovio.backend2.forumocean.service.api.notify.get.GetNotifyResponseBody
import com.privovio.backend2.forumocean.service.api.notify.getcount.GetNotifyCountResponseBody
import com.privovio.backend2.forumocean.service.api.notifysetting.NotifyPushSetting
import com.privovio.backend2.forumocean.service.api.official.get.OfficialChannelInfo
import com.privovio.backend2.forumocean.service.api.officialsubscriber.getofficialsubscribedcount.GetOfficialSubscribedCountResponseBody
import com.privovio.backend2.forumocean.service.api.officialsubscriber.getsubscribedcount.GetSubscribedCountResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getcommodityrank.GetCommodityRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getexpertmemberrank.GetExpertMemberRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getfansmemberrank.FansMemberRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getsolutionexpertrank.SolutionExpertRankResponseBody
import com.privovio.backend2.forumocean.service.api.rating.MemberRatingCounter
import com.privovio.backend2.forumocean.service.api.rating.OthersRatingComment
import com.privovio.backend2.forumocean.service.api.rating.RatingComment
import com.privovio.backend2.forumocean.service.api.rating.ReviewRequest
import com.privovio.backend2.forumocean.service.api.relationship.getdonate.DonateInfo
import com.privovio.backend2.forumocean.service.api.relationship.getrelationshipwithme.RelationshipWithMe
import com.privovio.backend2.forumocean.service.api.support.ChannelIdAndMemberId
import com.privovio.backend2.forumocean.service.api.support.SearchMembersResponseBody
import com.privovio.backend2.forumocean.service.api.variable.request.GroupPosition
import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType
import com.privovio.backend2.forumocean.service.api.variable.request.mediatype.MediaType
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.ArticleResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.groupresponse.GroupResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.interactive.ReactionInfo
import com.privovio.backend2.forumocean.service.api.vote.get.VoteInfo
import com.privovio.backend2.ocean.service.api.getevaluationlist.SortType
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The constructor arguments are kept in the public fields below under other names. dispatcher
 * defaults to DefaultDispatcherProvider, so a caller can supply a different provider to change
 * where io() work runs without touching any method.
 */
internal class ForumOceanWebImpl(
    service: ForumOceanService,
    setting: Setting,
    gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : ForumOceanWeb {

    /**
     * Every request lambda in call and send runs with this service as its receiver. Inside each
     * lambda, a bare name such as getArticle(...) therefore resolves to the service method, not to
     * the override of the same name here. The arities differ, so the two are not confused.
     */
    val forumOceanService = service
    /**
     * Each request reads both the access token and the app id from this Setting. Nothing is cached
     * here, so a token that changes in Setting is used from the next request on.
     */
    val tokenProvider = setting
    /**
     * Passed only to checkResponseBody and handleNoContent; this class does no JSON work of its
     * own.
     */
    val responseParser = gson
    /**
     * A computed property, so every read goes back to Setting. Inside the request lambdas, a
     * lambda parameter also named appId shadows this property, but call and send fill that
     * parameter from this same getter, so the values agree.
     */
    val appId: Int
        get() = tokenProvider.appId

    /** Sends the call with the member's bearer token and the app id; an error answer fails the Result. */
    private suspend fun <T> call(request: suspend ForumOceanService.(authorization: String, appId: Int) -> Response<T>): Result<T> =
        withContext(dispatcher.io()) {
            // The token is fetched inside runCatching and before the request. A failure while
            // getting the token, building the header, sending, or checking the body therefore
            // comes back as Result.failure instead of being thrown. Callers must inspect the
            // Result; they cannot rely on try/catch.
            runCatching {
                // The request lambda is invoked as an extension on forumOceanService. The bearer
                // string becomes its authorization argument and appId its second argument.
                // checkResponseBody then decides from the Response whether the Result holds the
                // body or an error.
                forumOceanService.request(createAuthorizationBearer(tokenProvider.getAccessToken()), appId).checkResponseBody(responseParser)
            }
        }

    /** As [call], for calls that answer without content. */
    private suspend fun send(request: suspend ForumOceanService.(authorization: String, appId: Int) -> Response<Unit>): Result<Unit> =
        withContext(dispatcher.io()) {
            // Same order as in call: io dispatcher, token, request, response check. The only
            // difference is handleNoContent, which suits endpoints typed Response<Unit>, so the
            // success value is Unit.
            runCatching {
                // handleNoContent receives the same Gson as checkResponseBody, so error bodies
                // from no-content endpoints are read the same way as those from content endpoints.
                forumOceanService.request(createAuthorizationBearer(tokenProvider.getAccessToken()), appId).handleNoContent(responseParser)
            }
        }

    /**
     * Does not go through call. Only the io dispatcher switch happens here. The result type, and
     * whether errors are wrapped or thrown, come from CreateArticleContinuation.execute. The
     * continuation receives this instance, not the service directly.
     */
    override suspend fun createArticle(body: Content.Article) = withContext(dispatcher.io()) { CreateArticleContinuation(body, this@ForumOceanWebImpl).execute() }

    /**
     * Built the same way as createArticle: only the dispatcher switch is done here, and the
     * returned value is whatever CreatePersonalArticleContinuation.execute produces.
     */
    override suspend fun createPersonalArticle(body: Content.PersonalArticle) = withContext(dispatcher.io()) { CreatePersonalArticleContinuation(body, this@ForumOceanWebImpl).execute() }

    /**
     * Return types of these expression bodies are inferred: Result<Unit> from send, or Result<T>
     * from call with T taken from the service method's Response<T>. If a service response type
     * changes, the inferred type must still match the ForumOceanWeb declaration.
     */
    override suspend fun createCollection(articleId: Long) =
        send { authorization, appId -> createCollection(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * The whole Content.Question object goes into the map under the single key "body"; it is not
     * split into fields here.
     */
    override suspend fun createQuestion(body: Content.Question) =
        call { authorization, appId -> createQuestion(authorization, appId, mapOf("body" to body)) }

    override suspend fun deleteCollection(articleId: Long) =
        send { authorization, appId -> deleteCollection(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * All four keys are always present. When text, multiMedia or position is null, the map holds a
     * null value; the key is not dropped. position is typed Any? and is forwarded unchanged.
     */
    override suspend fun createComment(articleId: Long, text: String?, multiMedia: List<MediaType>?, position: Any?) =
        call { authorization, appId -> createComment(authorization, appId, mapOf("articleId" to articleId, "text" to text, "multiMedia" to multiMedia, "position" to position)) }

    /**
     * Uses the same four keys as createComment, but routes to a separate service method for group
     * articles.
     */
    override suspend fun createGroupArticleComment(articleId: Long, text: String?, multiMedia: List<MediaType>?, position: Any?) =
        call { authorization, appId -> createGroupArticleComment(authorization, appId, mapOf("articleId" to articleId, "text" to text, "multiMedia" to multiMedia, "position" to position)) }

    /**
     * The comment is identified under the key "commentIndex". In contrast, updateComment and
     * deleteGroupArticleComment use "commentId", so the key names are not interchangeable between
     * these methods.
     */
    override suspend fun deleteComment(articleId: Long, commentIndex: Long) =
        send { authorization, appId -> deleteComment(authorization, appId, mapOf("articleId" to articleId, "commentIndex" to commentIndex)) }

    /**
     * commentId and offsetCount are nullable and are sent as null values under their keys when
     * absent.
     */
    override suspend fun getComment(articleId: Long, commentId: Long?, offsetCount: Int?) =
        call { authorization, appId -> getComment(authorization, appId, mapOf("articleId" to articleId, "commentId" to commentId, "offsetCount" to offsetCount)) }

    /**
     * The id list is placed in the map as a single value. An empty list is forwarded as is;
     * nothing here rejects it.
     */
    override suspend fun getCommentWithId(articleId: Long, commentIds: List<Long>) =
        call { authorization, appId -> getCommentWithId(authorization, appId, mapOf("articleId" to articleId, "commentIds" to commentIds)) }

    /**
     * Only articleId is sent; the manager scope comes from the service method chosen.
     */
    override suspend fun getGroupManagerComments(articleId: Long) =
        call { authorization, appId -> getGroupManagerComments(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * The IUpdateArticleHelper object itself is the map value. Whatever it carries is not unpacked
     * here, and the call returns no content.
     */
    override suspend fun updateArticle(articleId: Long, updateHelper: IUpdateArticleHelper) =
        send { authorization, appId -> updateArticle(authorization, appId, mapOf("articleId" to articleId, "updateHelper" to updateHelper)) }

    /**
     * The comment is addressed by commentId here, while deleteComment and the reaction calls use
     * commentIndex.
     */
    override suspend fun updateComment(articleId: Long, commentId: Long, helper: IUpdateCommentHelper) =
        send { authorization, appId -> updateComment(authorization, appId, mapOf("articleId" to articleId, "commentId" to commentId, "helper" to helper)) }

    override suspend fun deleteArticle(articleId: Long) =
        send { authorization, appId -> deleteArticle(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * A separate endpoint from deleteArticle; both send only articleId.
     */
    override suspend fun deleteGroupArticle(articleId: Long) =
        send { authorization, appId -> deleteGroupArticle(authorization, appId, mapOf("articleId" to articleId)) }

    override suspend fun deleteGroupArticleComment(articleId: Long, commentId: Long) =
        send { authorization, appId -> deleteGroupArticleComment(authorization, appId, mapOf("articleId" to articleId, "commentId" to commentId)) }

    override suspend fun getArticle(articleId: Long) =
        call { authorization, appId -> getArticle(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * getPersonalArticle, getQuestionArticle, getNewsArticle, getSharedArticle, getSignalArticle,
     * getUnknownArticle and getGroupArticle all send the same single key. They differ only in the
     * service method, and so in the inferred response type.
     */
    override suspend fun getPersonalArticle(articleId: Long) =
        call { authorization, appId -> getPersonalArticle(authorization, appId, mapOf("articleId" to articleId)) }

    override suspend fun getQuestionArticle(articleId: Long) =
        call { authorization, appId -> getQuestionArticle(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * Sends both weight and count. The builder list is forwarded as builder objects, not as
     * channel-name strings.
     */
    override suspend fun getChannelsArticleByWeight(channelNameBuilderList: List<IChannelNameBuilder>, weight: Long, count: Int) =
        call { authorization, appId -> getChannelsArticleByWeight(authorization, appId, mapOf("channelNameBuilderList" to channelNameBuilderList, "weight" to weight, "count" to count)) }

    /**
     * This overload leaves the "weight" key out of the map entirely rather than sending a null for
     * it.
     */
    override suspend fun getChannelsArticleByWeight(channelNameBuilderList: List<IChannelNameBuilder>, count: Int) =
        call { authorization, appId -> getChannelsArticleByWeight(authorization, appId, mapOf("channelNameBuilderList" to channelNameBuilderList, "count" to count)) }

    /**
     * ReactionTypeNameMapper.instance is a function value applied to the enum before it goes into
     * the map. Other enum-like arguments in this class, such as GroupPosition, PushType and
     * SortType, are sent unconverted.
     */
    override suspend fun createArticleReaction(articleId: Long, type: ReactionType) =
        send { authorization, appId -> createArticleReaction(authorization, appId, mapOf("articleId" to articleId, "type" to ReactionTypeNameMapper.instance(type))) }

    /**
     * No reaction type is sent for removal; the article id alone is passed.
     */
    override suspend fun deleteArticleReaction(articleId: Long) =
        send { authorization, appId -> deleteArticleReaction(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * The reaction type is mapped with ReactionTypeNameMapper.instance, the same as for articles.
     * The comment is addressed by commentIndex.
     */
    override suspend fun reactionComment(articleId: Long, commentIndex: Long, reactionType: ReactionType) =
        send { authorization, appId -> reactionComment(authorization, appId, mapOf("articleId" to articleId, "commentIndex" to commentIndex, "reactionType" to ReactionTypeNameMapper.instance(reactionType))) }

    override suspend fun removeReactionComment(articleId: Long, commentIndex: Long) =
        send { authorization, appId -> removeReactionComment(authorization, appId, mapOf("articleId" to articleId, "commentIndex" to commentIndex)) }

    /**
     * Each ReactionType in the list is converted through the mapper in its original order; an
     * empty list becomes an empty list. skipCount and count are forwarded without range checks.
     */
    override suspend fun getArticleReactionDetail(articleId: Long, reactionTypeList: List<ReactionType>, skipCount: Int, count: Int) =
        call { authorization, appId -> getArticleReactionDetail(authorization, appId, mapOf("articleId" to articleId, "reactionTypeList" to reactionTypeList.map(ReactionTypeNameMapper.instance), "skipCount" to skipCount, "count" to count)) }

    /**
     * Same conversion as getArticleReactionDetail, but the page size goes under "takeCount", not
     * "count". Keep the key names exactly as written.
     */
    override suspend fun getReactionDetail(articleId: Long, commentIndex: Long, reactions: List<ReactionType>, skipCount: Int, takeCount: Int) =
        call { authorization, appId -> getReactionDetail(authorization, appId, mapOf("articleId" to articleId, "commentIndex" to commentIndex, "reactions" to reactions.map(ReactionTypeNameMapper.instance), "skipCount" to skipCount, "takeCount" to takeCount)) }

    /**
     * reasonType is a raw Int passed through unchecked. commentId stays in the map as null when
     * not given.
     */
    override suspend fun createReport(articleId: Long, reasonType: Int, commentId: Long?) =
        send { authorization, appId -> createReport(authorization, appId, mapOf("articleId" to articleId, "reasonType" to reasonType, "commentId" to commentId)) }

    /**
     * commentId is nullable here too and is always present as a key.
     */
    override suspend fun deleteReport(articleId: Long, commentId: Long?) =
        send { authorization, appId -> deleteReport(authorization, appId, mapOf("articleId" to articleId, "commentId" to commentId)) }

    /**
     * optionIndex is forwarded as given; no bounds check against the vote's options happens here.
     */
    override suspend fun createVote(articleId: Long, optionIndex: Int) =
        send { authorization, appId -> createVote(authorization, appId, mapOf("articleId" to articleId, "optionIndex" to optionIndex)) }

    override suspend fun getCurrentVote(articleId: Long) =
        call { authorization, appId -> getCurrentVote(authorization, appId, mapOf("articleId" to articleId)) }

    override suspend fun createArticleInterest(articleId: Long) =
        send { authorization, appId -> createArticleInterest(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * donateValue is sent as is; zero or negative values are not filtered here.
     */
    override suspend fun createArticleDonate(articleId: Long, donateValue: Int) =
        send { authorization, appId -> createArticleDonate(authorization, appId, mapOf("articleId" to articleId, "donateValue" to donateValue)) }

    /**
     * This pages with offset and fetch, as do the list calls below. None of them checks for
     * negative or zero values.
     */
    override suspend fun getArticleDonate(articleId: Long, offset: Int, fetch: Int) =
        call { authorization, appId -> getArticleDonate(authorization, appId, mapOf("articleId" to articleId, "offset" to offset, "fetch" to fetch)) }

    override suspend fun exchangeColumnArticle(articleId: Long) =
        send { authorization, appId -> exchangeColumnArticle(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * The returned type follows getExchangeCount's Response type on the service, imported here as
     * ExchangeCount.
     */
    override suspend fun getExchangeCount(memberId: Long) =
        call { authorization, appId -> getExchangeCount(authorization, appId, mapOf("memberId" to memberId)) }

    /**
     * All three identifiers are plain strings forwarded unchanged; no date or id format is
     * checked.
     */
    override suspend fun getStockReportId(date: String, brokerId: String, stockId: String) =
        call { authorization, appId -> getStockReportId(authorization, appId, mapOf("date" to date, "brokerId" to brokerId, "stockId" to stockId)) }

    override suspend fun block(memberId: Long) =
        send { authorization, appId -> block(authorization, appId, mapOf("memberId" to memberId)) }

    override suspend fun unblock(memberId: Long) =
        send { authorization, appId -> unblock(authorization, appId, mapOf("memberId" to memberId)) }

    /**
     * getBlockingList and getBlockers take no member id. The token alone identifies whose list is
     * paged.
     */
    override suspend fun getBlockingList(offset: Int, fetch: Int) =
        call { authorization, appId -> getBlockingList(authorization, appId, mapOf("offset" to offset, "fetch" to fetch)) }

    override suspend fun getBlockers(offset: Int, fetch: Int) =
        call { authorization, appId -> getBlockers(authorization, appId, mapOf("offset" to offset, "fetch" to fetch)) }

    override suspend fun follow(memberId: Long) =
        send { authorization, appId -> follow(authorization, appId, mapOf("memberId" to memberId)) }

    override suspend fun unfollow(memberId: Long) =
        send { authorization, appId -> unfollow(authorization, appId, mapOf("memberId" to memberId)) }

    /**
     * Unlike getBlockingList, this and getFollowers take an explicit memberId, so another member's
     * lists can be requested.
     */
    override suspend fun getFollowingList(memberId: Long, offset: Int, fetch: Int) =
        call { authorization, appId -> getFollowingList(authorization, appId, mapOf("memberId" to memberId, "offset" to offset, "fetch" to fetch)) }

    override suspend fun getFollowers(memberId: Long, offset: Int, fetch: Int) =
        call { authorization, appId -> getFollowers(authorization, appId, mapOf("memberId" to memberId, "offset" to offset, "fetch" to fetch)) }

    override suspend fun subscribe(officialId: Long) =
        send { authorization, appId -> subscribe(authorization, appId, mapOf("officialId" to officialId)) }

    /**
     * Named for members but sends "memberId"; it does not use the officialId key of subscribe and
     * unsubscribe.
     */
    override suspend fun isMemberSubscribe(memberId: Long) =
        call { authorization, appId -> isMemberSubscribe(authorization, appId, mapOf("memberId" to memberId)) }

    override suspend fun unsubscribe(officialId: Long) =
        send { authorization, appId -> unsubscribe(authorization, appId, mapOf("officialId" to officialId)) }

    /**
     * Sends an empty map, so the token and app id are the only identifying input.
     */
    override suspend fun unsubscribeAll() =
        send { authorization, appId -> unsubscribeAll(authorization, appId, emptyMap()) }

    /**
     * Paged like the other list calls, using memberId, offset and fetch.
     */
    override suspend fun getSubscribed(memberId: Long, offset: Int, fetch: Int) =
        call { authorization, appId -> getSubscribed(authorization, appId, mapOf("memberId" to memberId, "offset" to offset, "fetch" to fetch)) }

    override suspend fun getSubscribedCount(memberId: Long) =
        call { authorization, appId -> getSubscribedCount(authorization, appId, mapOf("memberId" to memberId)) }

    override suspend fun getOfficialSubscribedCount(officialId: Long) =
        call { authorization, appId -> getOfficialSubscribedCount(authorization, appId, mapOf("officialId" to officialId)) }

    override suspend fun getOfficials(offset: Int, fetch: Int) =
        call { authorization, appId -> getOfficials(authorization, appId, mapOf("offset" to offset, "fetch" to fetch)) }

    /**
     * The id list is sent as one value; duplicates or an empty list are forwarded unchanged.
     */
    override suspend fun getOfficialsByIds(officialIds: List<Long>) =
        call { authorization, appId -> getOfficialsByIds(authorization, appId, mapOf("officialIds" to officialIds)) }

    override suspend fun getOfficialsByKeyWord(keyword: String, offset: Int, fetch: Int) =
        call { authorization, appId -> getOfficialsByKeyWord(authorization, appId, mapOf("keyword" to keyword, "offset" to offset, "fetch" to fetch)) }

    /**
     * Returns through call, so the body type comes from the service's searchMembers response.
     */
    override suspend fun searchMembers(keyword: String, offset: Int, fetch: Int) =
        call { authorization, appId -> searchMembers(authorization, appId, mapOf("keyword" to keyword, "offset" to offset, "fetch" to fetch)) }

    override suspend fun getGroup(groupId: Long) =
        call { authorization, appId -> getGroup(authorization, appId, mapOf("groupId" to groupId)) }

    override suspend fun getGroupsByKeyword(keyword: String, offset: Int, fetch: Int) =
        call { authorization, appId -> getGroupsByKeyword(authorization, appId, mapOf("keyword" to keyword, "offset" to offset, "fetch" to fetch)) }

    /**
     * getMemberIds and getChannelIds are opposite lookups. Each sends one list under its own key.
     */
    override suspend fun getMemberIds(channelIdList: List<Long>) =
        call { authorization, appId -> getMemberIds(authorization, appId, mapOf("channelIdList" to channelIdList)) }

    override suspend fun getChannelIds(memberIdList: List<Long>) =
        call { authorization, appId -> getChannelIds(authorization, appId, mapOf("memberIdList" to memberIdList)) }

    override suspend fun getNewsArticle(articleId: Long) =
        call { authorization, appId -> getNewsArticle(authorization, appId, mapOf("articleId" to articleId)) }

    override suspend fun getSharedArticle(articleId: Long) =
        call { authorization, appId -> getSharedArticle(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * This overload sends an empty map, so the role is resolved from the token alone. The overload
     * below adds a memberId key.
     */
    override suspend fun getRole() =
        call { authorization, appId -> getRole(authorization, appId, emptyMap()) }

    override suspend fun getRole(memberId: Long) =
        call { authorization, appId -> getRole(authorization, appId, mapOf("memberId" to memberId)) }

    override suspend fun getSignalArticle(articleId: Long) =
        call { authorization, appId -> getSignalArticle(authorization, appId, mapOf("articleId" to articleId)) }

    override suspend fun getUnknownArticle(articleId: Long) =
        call { authorization, appId -> getUnknownArticle(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * The list is sent whole; how many ids the service accepts is not checked here.
     */
    override suspend fun getRelationshipWithMe(memberIdList: List<Long>) =
        call { authorization, appId -> getRelationshipWithMe(authorization, appId, mapOf("memberIdList" to memberIdList)) }

    /**
     * Unlike join(groupId), this overload builds a JoinGroupContinuation and runs its execute on
     * the io dispatcher. Its constructor takes reason first, then this instance, then groupId,
     * which differs from this method's parameter order.
     */
    override suspend fun join(groupId: Long, reason: String) = withContext(dispatcher.io()) { JoinGroupContinuation(reason, this@ForumOceanWebImpl, groupId).execute() }

    /**
     * Without a reason, the join is a plain send carrying only groupId.
     */
    override suspend fun join(groupId: Long) = send { authorization, appId -> join(authorization, appId, mapOf("groupId" to groupId)) }

    /**
     * isAgree is forwarded as a boolean for a single member. approvalGroupRequest handles a list
     * of approvals instead.
     */
    override suspend fun approval(groupId: Long, memberId: Long, isAgree: Boolean) =
        send { authorization, appId -> approval(authorization, appId, mapOf("groupId" to groupId, "memberId" to memberId, "isAgree" to isAgree)) }

    override suspend fun getApprovals(groupId: Long, offset: Int, fetch: Int) =
        call { authorization, appId -> getApprovals(authorization, appId, mapOf("groupId" to groupId, "offset" to offset, "fetch" to fetch)) }

    /**
     * position is a list of GroupPosition values sent without mapping. An empty list is forwarded
     * as is.
     */
    override suspend fun getMembers(groupId: Long, offset: Int, fetch: Int, position: List<GroupPosition>) =
        call { authorization, appId -> getMembers(authorization, appId, mapOf("groupId" to groupId, "offset" to offset, "fetch" to fetch, "position" to position)) }

    override suspend fun leave(groupId: Long) =
        send { authorization, appId -> leave(authorization, appId, mapOf("groupId" to groupId)) }

    /**
     * Only the group id and the receiving member id are sent.
     */
    override suspend fun transferGroup(groupId: Long, memberId: Long) =
        send { authorization, appId -> transferGroup(authorization, appId, mapOf("groupId" to groupId, "memberId" to memberId)) }

    /**
     * A single GroupPosition is sent unconverted, the same as in getMembers.
     */
    override suspend fun changeGroupMemberPosition(groupId: Long, memberId: Long, position: GroupPosition) =
        send { authorization, appId -> changeGroupMemberPosition(authorization, appId, mapOf("groupId" to groupId, "memberId" to memberId, "position" to position)) }

    /**
     * The ReviewRequest object goes into the map under "request". Unlike most writes it uses call,
     * so a body is expected back.
     */
    override suspend fun reviewUser(request: ReviewRequest) =
        call { authorization, appId -> reviewUser(authorization, appId, mapOf("request" to request)) }

    /**
     * dismissGroup and deleteGroup are separate service methods, even though both send only
     * groupId.
     */
    override suspend fun dismissGroup(groupId: Long) =
        send { authorization, appId -> dismissGroup(authorization, appId, mapOf("groupId" to groupId)) }

    override suspend fun pinArticle(articleId: Long) =
        send { authorization, appId -> pinArticle(authorization, appId, mapOf("articleId" to articleId)) }

    override suspend fun unpinArticle(articleId: Long) =
        send { authorization, appId -> unpinArticle(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * ownId, positions and includeAppGroup are all forwarded. positions is a GroupPosition list
     * and is not mapped.
     */
    override suspend fun getGroupsByPosition(ownId: Long, offset: Int, fetch: Int, positions: List<GroupPosition>, includeAppGroup: Boolean) =
        call { authorization, appId -> getGroupsByPosition(authorization, appId, mapOf("ownId" to ownId, "offset" to offset, "fetch" to fetch, "positions" to positions, "includeAppGroup" to includeAppGroup)) }

    /**
     * Posts into a board, not a group. It uses call because a created-article body is expected.
     */
    override suspend fun createGroupArticle(boardId: Long, content: Content.Article.General) =
        call { authorization, appId -> createGroupArticle(authorization, appId, mapOf("boardId" to boardId, "content" to content)) }

    override suspend fun getGroupArticle(articleId: Long) =
        call { authorization, appId -> getGroupArticle(authorization, appId, mapOf("articleId" to articleId)) }

    /**
     * Takes no arguments; the set of board ids depends only on the token and app id.
     */
    override suspend fun getAvailableBoardIds() =
        call { authorization, appId -> getAvailableBoardIds(authorization, appId, emptyMap()) }

    /**
     * The same four keys are used by getMemberManagedGroups below; the two differ only in the
     * service method.
     */
    override suspend fun getMemberBelongGroups(memberId: Long, offset: Int, fetch: Int, includeAppGroup: Boolean) =
        call { authorization, appId -> getMemberBelongGroups(authorization, appId, mapOf("memberId" to memberId, "offset" to offset, "fetch" to fetch, "includeAppGroup" to includeAppGroup)) }

    override suspend fun getMemberManagedGroups(memberId: Long, offset: Int, fetch: Int, includeAppGroup: Boolean) =
        call { authorization, appId -> getMemberManagedGroups(authorization, appId, mapOf("memberId" to memberId, "offset" to offset, "fetch" to fetch, "includeAppGroup" to includeAppGroup)) }

    /**
     * getCommodityRank and getUSCommodityRank share keys and page in the same way.
     */
    override suspend fun getCommodityRank(offset: Int, fetch: Int) =
        call { authorization, appId -> getCommodityRank(authorization, appId, mapOf("offset" to offset, "fetch" to fetch)) }

    override suspend fun getUSCommodityRank(offset: Int, fetch: Int) =
        call { authorization, appId -> getUSCommodityRank(authorization, appId, mapOf("offset" to offset, "fetch" to fetch)) }

    override suspend fun getExpertMemberRank(offset: Int, fetch: Int) =
        call { authorization, appId -> getExpertMemberRank(authorization, appId, mapOf("offset" to offset, "fetch" to fetch)) }

    /**
     * memberIds arrives as one String and is forwarded without splitting or joining. The same
     * holds for the other getSpecific rank calls.
     */
    override suspend fun getSpecificExpertMemberRank(memberIds: String) =
        call { authorization, appId -> getSpecificExpertMemberRank(authorization, appId, mapOf("memberIds" to memberIds)) }

    override suspend fun getSolutionExpertRank(offset: Int, fetch: Int) =
        call { authorization, appId -> getSolutionExpertRank(authorization, appId, mapOf("offset" to offset, "fetch" to fetch)) }

    override suspend fun getSpecificSolutionExpertRank(memberIds: String) =
        call { authorization, appId -> getSpecificSolutionExpertRank(authorization, appId, mapOf("memberIds" to memberIds)) }

    override suspend fun getMemberFansRank(offset: Int, fetch: Int) =
        call { authorization, appId -> getMemberFansRank(authorization, appId, mapOf("offset" to offset, "fetch" to fetch)) }

    override suspend fun getSpecificMemberFansRank(memberIds: String) =
        call { authorization, appId -> getSpecificMemberFansRank(authorization, appId, mapOf("memberIds" to memberIds)) }

    /**
     * roleId is a raw Int and does not pass through RoleValueMapper, unlike the Role lists further
     * down.
     */
    override suspend fun getMembersByRole(roleId: Int) =
        call { authorization, appId -> getMembersByRole(authorization, appId, mapOf("roleId" to roleId)) }

    /**
     * Sends the whole id list in one request and returns whatever body type the service declares.
     */
    override suspend fun getMemberStatistics(memberIdList: List<Long>) =
        call { authorization, appId -> getMemberStatistics(authorization, appId, mapOf("memberIdList" to memberIdList)) }

    override suspend fun getMemberJoinAnyGroups(memberId: Long) =
        call { authorization, appId -> getMemberJoinAnyGroups(authorization, appId, mapOf("memberId" to memberId)) }

    /**
     * Takes no arguments; the ban state belongs to the token's member.
     */
    override suspend fun getBanState() =
        call { authorization, appId -> getBanState(authorization, appId, emptyMap()) }

    override suspend fun getColumnistVipGroup(columnistMemberId: Long) =
        call { authorization, appId -> getColumnistVipGroup(authorization, appId, mapOf("columnistMemberId" to columnistMemberId)) }

    override suspend fun getMemberRatingCounter(memberId: Long) =
        call { authorization, appId -> getMemberRatingCounter(authorization, appId, mapOf("memberId" to memberId)) }

    /**
     * sortType comes from a different package than the other request types and is sent
     * unconverted.
     */
    override suspend fun getMemberRatingComments(memberId: Long, offset: Int, fetch: Int, sortType: SortType) =
        call { authorization, appId -> getMemberRatingComments(authorization, appId, mapOf("memberId" to memberId, "offset" to offset, "fetch" to fetch, "sortType" to sortType)) }

    /**
     * Both ids are required; the order of creatorId and memberId matters to the service method.
     */
    override suspend fun getRatingComment(creatorId: Long, memberId: Long) =
        call { authorization, appId -> getRatingComment(authorization, appId, mapOf("creatorId" to creatorId, "memberId" to memberId)) }

    /**
     * This overload sends a full GroupManipulation under "group". The name-only overload below
     * uses a different service method.
     */
    override suspend fun createGroup(group: GroupManipulation) =
        call { authorization, appId -> createGroup(authorization, appId, mapOf("group" to group)) }

    /**
     * Routes to createGroupByGroupName, not createGroup, so the two overloads reach different
     * endpoints.
     */
    override suspend fun createGroup(groupName: String) =
        call { authorization, appId -> createGroupByGroupName(authorization, appId, mapOf("groupName" to groupName)) }

    override suspend fun getGroupV2(groupId: Long) =
        call { authorization, appId -> getGroupV2(authorization, appId, mapOf("groupId" to groupId)) }

    /**
     * Each Role is converted through RoleValueMapper.instance, keeping the list order. An empty
     * roles list is sent as an empty list.
     */
    override suspend fun getGroupMembers(groupId: Long, roles: List<Role>, offset: Int, fetch: Int) =
        call { authorization, appId -> getGroupMembers(authorization, appId, mapOf("groupId" to groupId, "roles" to roles.map(RoleValueMapper.instance), "offset" to offset, "fetch" to fetch)) }

    /**
     * Pages with offset and fetch, like getGroupMembers, but filters by keyword instead of roles.
     */
    override suspend fun searchGroupMember(groupId: Long, keyword: String, offset: Int, fetch: Int) =
        call { authorization, appId -> searchGroupMember(authorization, appId, mapOf("groupId" to groupId, "keyword" to keyword, "offset" to offset, "fetch" to fetch)) }

    /**
     * kickGroupMember and kick further down are separate service methods that send the same two
     * keys.
     */
    override suspend fun kickGroupMember(groupId: Long, memberId: Long) =
        send { authorization, appId -> kickGroupMember(authorization, appId, mapOf("groupId" to groupId, "memberId" to memberId)) }

    override suspend fun getGroupBoards(groupId: Long) =
        call { authorization, appId -> getGroupBoards(authorization, appId, mapOf("groupId" to groupId)) }

    /**
     * The created board comes back as a body through call. updateGroupBoard uses send and returns
     * nothing.
     */
    override suspend fun createGroupBoard(groupId: Long, board: BoardManipulation) =
        call { authorization, appId -> createGroupBoard(authorization, appId, mapOf("groupId" to groupId, "board" to board)) }

    override suspend fun getGroupBoard(boardId: Long) =
        call { authorization, appId -> getGroupBoard(authorization, appId, mapOf("boardId" to boardId)) }

    override suspend fun updateGroupBoard(boardId: Long, board: BoardManipulation) =
        send { authorization, appId -> updateGroupBoard(authorization, appId, mapOf("boardId" to boardId, "board" to board)) }

    override suspend fun deleteGroupBoard(boardId: Long) =
        send { authorization, appId -> deleteGroupBoard(authorization, appId, mapOf("boardId" to boardId)) }

    /**
     * The JoinGroupRequest object is sent whole, next to groupId. This differs from both join
     * overloads above.
     */
    override suspend fun joinGroup(groupId: Long, joinGroupRequest: JoinGroupRequest) =
        send { authorization, appId -> joinGroup(authorization, appId, mapOf("groupId" to groupId, "joinGroupRequest" to joinGroupRequest)) }

    /**
     * leaveGroup and leave are separate service methods, each sending only groupId.
     */
    override suspend fun leaveGroup(groupId: Long) =
        send { authorization, appId -> leaveGroup(authorization, appId, mapOf("groupId" to groupId)) }

    /**
     * memberId may be null and is then sent as a null value. roles is mapped through
     * RoleValueMapper.instance, the same as in getGroupMembers.
     */
    override suspend fun getGroupByRoles(memberId: Long?, roles: List<Role>) =
        call { authorization, appId -> getGroupByRoles(authorization, appId, mapOf("memberId" to memberId, "roles" to roles.map(RoleValueMapper.instance))) }

    /**
     * Pages by timestamp and fetch rather than offset, so the caller passes a timestamp to
     * continue from.
     */
    override suspend fun getGroupPendingRequests(groupId: Long, timestamp: Long, fetch: Int) =
        call { authorization, appId -> getGroupPendingRequests(authorization, appId, mapOf("groupId" to groupId, "timestamp" to timestamp, "fetch" to fetch)) }

    /**
     * Uses the same timestamp paging as getGroupPendingRequests, with a keyword added.
     */
    override suspend fun searchGroupPendingRequests(groupId: Long, keyword: String, timestamp: Long, fetch: Int) =
        call { authorization, appId -> searchGroupPendingRequests(authorization, appId, mapOf("groupId" to groupId, "keyword" to keyword, "timestamp" to timestamp, "fetch" to fetch)) }

    override suspend fun hasNewGroupPending(groupId: Long) =
        call { authorization, appId -> hasNewGroupPending(authorization, appId, mapOf("groupId" to groupId)) }

    /**
     * The Approval list is sent in one request. An empty list is not filtered out here.
     */
    override suspend fun approvalGroupRequest(groupId: Long, approval: List<Approval>) =
        send { authorization, appId -> approvalGroupRequest(authorization, appId, mapOf("groupId" to groupId, "approval" to approval)) }

    override suspend fun getGroupPushSetting(groupId: Long) =
        call { authorization, appId -> getGroupPushSetting(authorization, appId, mapOf("groupId" to groupId)) }

    /**
     * PushType is sent as given, without a mapper.
     */
    override suspend fun setGroupPushSetting(groupId: Long, pushType: PushType) =
        send { authorization, appId -> setGroupPushSetting(authorization, appId, mapOf("groupId" to groupId, "pushType" to pushType)) }

    override suspend fun getGroupAdmins(groupId: Long) =
        call { authorization, appId -> getGroupAdmins(authorization, appId, mapOf("groupId" to groupId)) }

    /**
     * roleIds are raw Ints and do not pass through RoleValueMapper, unlike the Role lists used by
     * the read calls.
     */
    override suspend fun updateGroupMemberRoles(groupId: Long, memberId: Long, roleIds: List<Int>) =
        send { authorization, appId -> updateGroupMemberRoles(authorization, appId, mapOf("groupId" to groupId, "memberId" to memberId, "roleIds" to roleIds)) }

    override suspend fun getGroupMemberRoles(groupId: Long, memberId: Long) =
        call { authorization, appId -> getGroupMemberRoles(authorization, appId, mapOf("groupId" to groupId, "memberId" to memberId)) }

    /**
     * Pages by updateTime plus offsetCount, not offset and fetch.
     */
    override suspend fun getNotify(updateTime: Long, offsetCount: Int) =
        call { authorization, appId -> getNotify(authorization, appId, mapOf("updateTime" to updateTime, "offsetCount" to offsetCount)) }

    override suspend fun getNotifyCount() =
        call { authorization, appId -> getNotifyCount(authorization, appId, emptyMap()) }

    /**
     * Sends an empty map; no notify type narrows the reset.
     */
    override suspend fun resetNotifyCount() =
        send { authorization, appId -> resetNotifyCount(authorization, appId, emptyMap()) }

    /**
     * All three values are forwarded as given: the notify type and merge key as strings, and isNew
     * as a boolean.
     */
    override suspend fun setNotifyRead(notifyType: String, mergeKey: String, isNew: Boolean) =
        send { authorization, appId -> setNotifyRead(authorization, appId, mapOf("notifyType" to notifyType, "mergeKey" to mergeKey, "isNew" to isNew)) }

    /**
     * Same keys as kickGroupMember but a different service method.
     */
    override suspend fun kick(groupId: Long, memberId: Long) =
        send { authorization, appId -> kick(authorization, appId, mapOf("groupId" to groupId, "memberId" to memberId)) }

    override suspend fun deleteGroup(groupId: Long) =
        send { authorization, appId -> deleteGroup(authorization, appId, mapOf("groupId" to groupId)) }

    override suspend fun getUserNotifySetting() =
        call { authorization, appId -> getUserNotifySetting(authorization, appId, emptyMap()) }

    /**
     * getPushDefaultSetting and getUserNotifySetting both send empty maps and differ only in the
     * service method.
     */
    override suspend fun getPushDefaultSetting() =
        call { authorization, appId -> getPushDefaultSetting(authorization, appId, emptyMap()) }

    /**
     * notifyType and subType are free strings; nothing here checks them against known values.
     */
    override suspend fun setNotifySetting(notifyType: String, subType: String, enable: Boolean) =
        send { authorization, appId -> setNotifySetting(authorization, appId, mapOf("notifyType" to notifyType, "subType" to subType, "enable" to enable)) }

    /**
     * Both updateGroup overloads call the service's updateGroup. This one sends a
     * GroupManipulation under "group".
     */
    override suspend fun updateGroup(groupId: Long, group: GroupManipulation) =
        send { authorization, appId -> updateGroup(authorization, appId, mapOf("groupId" to groupId, "group" to group)) }

    /**
     * This overload sends an UpdateGroupRequestBody under "body" instead of "group", to the same
     * service method name.
     */
    override suspend fun updateGroup(groupId: Long, body: UpdateGroupRequestBody) =
        send { authorization, appId -> updateGroup(authorization, appId, mapOf("groupId" to groupId, "body" to body)) }
}
