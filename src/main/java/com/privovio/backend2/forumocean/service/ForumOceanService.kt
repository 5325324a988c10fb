/*
 * Retrofit builds each call from its annotations, sending the token in Authorization and the app
 * id in AppId. Each call returns the raw Response, so a non-2xx status comes back with
 * isSuccessful false and body() null rather than as an exception, while network failures still
 * throw. All calls but CreateArticle and CreatePersonalArticle take their arguments as a
 * String-keyed Map, so the keys must match the server's field names and nothing checks them at
 * compile time. The interface keeps no state and needs no order among its calls.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.forumocean.service.api.article.ExchangeCount
import com.privovio.backend2.forumocean.service.api.article.create.CreateArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content
import com.privovio.backend2.forumocean.service.api.article.createpersonal.CreatePersonalArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.createquestion.CreateQuestionResponseBody
import com.privovio.backend2.forumocean.service.api.article.getbanstate.GetBanStateResponseBody
import com.privovio.backend2.forumocean.service.api.channel.getmemberstatistics.GetMemberStatisticsResponseBody
import com.privovio.backend2.forumocean.service.api.columnist.GetColumnistVipGroupResponse
import com.privovio.backend2.forumocean.service.api.comment.create.CreateCommentResponseBody
import com.privovio.backend2.forumocean.service.api.group.create.CreateGroupResponseBody
import com.privovio.backend2.forumocean.service.api.group.getapprovals.GroupPendingApproval
import com.privovio.backend2.forumocean.service.api.group.getmember.GroupMember
import com.privovio.backend2.forumocean.service.api.group.getmemberjoinanygroups.GetMemberJoinAnyGroupsResponseBody
import com.privovio.backend2.forumocean.service.api.group.v2.Admins
import com.privovio.backend2.forumocean.service.api.group.v2.Approval
import com.privovio.backend2.forumocean.service.api.group.v2.AvailableBoardIds
import com.privovio.backend2.forumocean.service.api.group.v2.Board
import com.privovio.backend2.forumocean.service.api.group.v2.BoardSingle
import com.privovio.backend2.forumocean.service.api.group.v2.Group
import com.privovio.backend2.forumocean.service.api.group.v2.GroupMember2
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
import com.privovio.backend2.forumocean.service.api.relationship.getdonate.DonateInfo
import com.privovio.backend2.forumocean.service.api.relationship.getrelationshipwithme.RelationshipWithMe
import com.privovio.backend2.forumocean.service.api.support.ChannelIdAndMemberId
import com.privovio.backend2.forumocean.service.api.support.SearchMembersResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.ArticleResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.groupresponse.GroupResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.interactive.ReactionInfo
import com.privovio.backend2.forumocean.service.api.vote.get.VoteInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Forum service: every call is a POST to api/ForumOcean/<Call> whose JSON body holds the call's
 * arguments by name.
 */
interface ForumOceanService {

    /**
     * The body is a typed Content.Article serialized by the converter, not a Map, and the reply
     * decodes into CreateArticleResponseBody.
     */
    @POST("api/ForumOcean/CreateArticle")
    suspend fun createArticle(
        @Header("Authorization") authorization: String,
        @Header("AppId") appId: Int,
        @Body body: Content.Article
    ): Response<CreateArticleResponseBody>

    /**
     * Retrofit URL-encodes type into the {type} path segment before sending the typed
     * Content.PersonalArticle body.
     */
    @POST("api/ForumOcean/CreatePersonalArticle/{type}")
    suspend fun createPersonalArticle(
        @Header("Authorization") authorization: String,
        @Header("AppId") appId: Int,
        @Path("type") type: String,
        @Body body: Content.PersonalArticle
    ): Response<CreatePersonalArticleResponseBody>

    /** Without a reason, joins a group that needs none. */
    @POST("api/ForumOcean/Join")
    suspend fun join(
        @Header("Authorization") authorization: String,
        @Header("AppId") appId: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<Unit>

    @POST("api/ForumOcean/CreateCollection")
    suspend fun createCollection(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unlike the article calls, a question is sent as a Map body, yet the reply still decodes into
     * a typed CreateQuestionResponseBody.
     */
    @POST("api/ForumOcean/CreateQuestion")
    suspend fun createQuestion(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<CreateQuestionResponseBody>

    /**
     * Mirrors the signature of CreateCollection, and the outcome is known only from the HTTP
     * status.
     */
    @POST("api/ForumOcean/DeleteCollection")
    suspend fun deleteCollection(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Decodes into CreateCommentResponseBody, the same type that CreateGroupArticleComment
     * returns.
     */
    @POST("api/ForumOcean/CreateComment")
    suspend fun createComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<CreateCommentResponseBody>

    /**
     * Shares the reply type of CreateComment, so one mapper can handle both comment creations.
     */
    @POST("api/ForumOcean/CreateGroupArticleComment")
    suspend fun createGroupArticleComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<CreateCommentResponseBody>

    /**
     * No reply body is kept, so check isSuccessful to learn whether the delete went through.
     */
    @POST("api/ForumOcean/DeleteComment")
    suspend fun deleteComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * The reply is a JSON array decoded into CommentResponseBody items; an empty array gives an
     * empty list, not null.
     */
    @POST("api/ForumOcean/GetComment")
    suspend fun getComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<CommentResponseBody>>

    /**
     * Same reply type as GetComment; only the endpoint and the keys the caller puts in the map
     * differ.
     */
    @POST("api/ForumOcean/GetCommentWithId")
    suspend fun getCommentWithId(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<CommentResponseBody>>

    /**
     * A third call decoding into List<CommentResponseBody>, so all three comment reads share one
     * model.
     */
    @POST("api/ForumOcean/GetGroupManagerComments")
    suspend fun getGroupManagerComments(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<CommentResponseBody>>

    /**
     * No reply body is kept; a caller that needs the updated article must fetch it again, for
     * example with GetArticle.
     */
    @POST("api/ForumOcean/UpdateArticle")
    suspend fun updateArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Same pattern as UpdateArticle: the changed comment has to be read again with one of the
     * comment getters.
     */
    @POST("api/ForumOcean/UpdateComment")
    suspend fun updateComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unit reply; Retrofit reports a non-2xx status through the Response instead of throwing.
     */
    @POST("api/ForumOcean/DeleteArticle")
    suspend fun deleteArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * A separate endpoint from DeleteArticle, with the same Map body and Unit reply.
     */
    @POST("api/ForumOcean/DeleteGroupArticle")
    suspend fun deleteGroupArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Group counterpart of DeleteComment; both discard any reply body.
     */
    @POST("api/ForumOcean/DeleteGroupArticleComment")
    suspend fun deleteGroupArticleComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Decodes into the GeneralArticleResponseBody subtype of ArticleResponseBody, so the caller
     * gets that subtype without a cast.
     */
    @POST("api/ForumOcean/GetArticle")
    suspend fun getArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ArticleResponseBody.GeneralArticleResponseBody>

    /**
     * Like GetArticle but typed as PersonalArticleResponseBody, which the converter builds
     * directly.
     */
    @POST("api/ForumOcean/GetPersonalArticle")
    suspend fun getPersonalArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ArticleResponseBody.PersonalArticleResponseBody>

    /**
     * Typed as QuestionArticleResponseBody, another ArticleResponseBody subtype fixed by the
     * endpoint's signature.
     */
    @POST("api/ForumOcean/GetQuestionArticle")
    suspend fun getQuestionArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ArticleResponseBody.QuestionArticleResponseBody>

    /**
     * The list items are typed as UnknownArticleResponseBody rather than a specific subtype,
     * unlike the single-article getters.
     */
    @POST("api/ForumOcean/GetChannelsArticleByWeight")
    suspend fun getChannelsArticleByWeight(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<ArticleResponseBody.UnknownArticleResponseBody>>

    /**
     * No reaction data comes back to the caller; read GetArticleReactionDetail to see the
     * reactions.
     */
    @POST("api/ForumOcean/CreateArticleReaction")
    suspend fun createArticleReaction(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Counterpart of CreateArticleReaction, with the same signature and a Unit reply.
     */
    @POST("api/ForumOcean/DeleteArticleReaction")
    suspend fun deleteArticleReaction(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Comment reactions use the ReactionComment and RemoveReactionComment paths, not the
     * Create/Delete naming of the article reaction calls.
     */
    @POST("api/ForumOcean/ReactionComment")
    suspend fun reactionComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Counterpart of ReactionComment; only the status code reports the result.
     */
    @POST("api/ForumOcean/RemoveReactionComment")
    suspend fun removeReactionComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Decodes a list of ReactionInfo, the same item type that GetReactionDetail returns.
     */
    @POST("api/ForumOcean/GetArticleReactionDetail")
    suspend fun getArticleReactionDetail(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<ReactionInfo>>

    /**
     * Shares ReactionInfo with GetArticleReactionDetail, so one adapter can render both replies.
     */
    @POST("api/ForumOcean/GetReactionDetail")
    suspend fun getReactionDetail(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<ReactionInfo>>

    /**
     * A report call with a Unit reply; the caller receives no report id.
     */
    @POST("api/ForumOcean/CreateReport")
    suspend fun createReport(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Counterpart of CreateReport, with the same signature and a Unit reply.
     */
    @POST("api/ForumOcean/DeleteReport")
    suspend fun deleteReport(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unit reply; the current votes are read back through GetCurrentVote.
     */
    @POST("api/ForumOcean/CreateVote")
    suspend fun createVote(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Returns a list of VoteInfo; an empty array decodes to an empty list.
     */
    @POST("api/ForumOcean/GetCurrentVote")
    suspend fun getCurrentVote(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<VoteInfo>>

    /**
     * Unit reply, so success is known only from isSuccessful.
     */
    @POST("api/ForumOcean/CreateArticleInterest")
    suspend fun createArticleInterest(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unit reply; the donations are read back through GetArticleDonate as DonateInfo items.
     */
    @POST("api/ForumOcean/CreateArticleDonate")
    suspend fun createArticleDonate(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Decodes a list of DonateInfo, the read side of CreateArticleDonate.
     */
    @POST("api/ForumOcean/GetArticleDonate")
    suspend fun getArticleDonate(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<DonateInfo>>

    /**
     * Unit reply; the count is read separately through GetExchangeCount.
     */
    @POST("api/ForumOcean/ExchangeColumnArticle")
    suspend fun exchangeColumnArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * The reply is a single ExchangeCount object, not a bare number.
     */
    @POST("api/ForumOcean/GetExchangeCount")
    suspend fun getExchangeCount(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ExchangeCount>

    /**
     * The reply is a bare JSON number decoded as Int; a non-2xx reply leaves body() null.
     */
    @POST("api/ForumOcean/GetStockReportId")
    suspend fun getStockReportId(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Int>

    /**
     * Paired with Unblock; the resulting list is read through GetBlockingList.
     */
    @POST("api/ForumOcean/Block")
    suspend fun block(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Counterpart of Block, with the same signature and a Unit reply.
     */
    @POST("api/ForumOcean/Unblock")
    suspend fun unblock(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Returns member ids as Long values, and GetBlockers shares this List<Long> shape.
     */
    @POST("api/ForumOcean/GetBlockingList")
    suspend fun getBlockingList(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<Long>>

    /**
     * Same List<Long> reply as GetBlockingList; only the endpoint differs.
     */
    @POST("api/ForumOcean/GetBlockers")
    suspend fun getBlockers(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<Long>>

    /**
     * Paired with Unfollow; the lists are read through GetFollowingList and GetFollowers.
     */
    @POST("api/ForumOcean/Follow")
    suspend fun follow(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Counterpart of Follow, with a Unit reply.
     */
    @POST("api/ForumOcean/Unfollow")
    suspend fun unfollow(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * The reply is a JSON array of Long ids; an empty array decodes to an empty list.
     */
    @POST("api/ForumOcean/GetFollowingList")
    suspend fun getFollowingList(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<Long>>

    /**
     * Same List<Long> id shape as GetFollowingList.
     */
    @POST("api/ForumOcean/GetFollowers")
    suspend fun getFollowers(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<Long>>

    /**
     * Unit reply; IsMemberSubscribe and GetSubscribed read the result back.
     */
    @POST("api/ForumOcean/Subscribe")
    suspend fun subscribe(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * The reply is a bare JSON boolean; on a failed status body() is null, and null must not be
     * taken as false.
     */
    @POST("api/ForumOcean/IsMemberSubscribe")
    suspend fun isMemberSubscribe(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Boolean>

    /**
     * Counterpart of Subscribe; UnsubscribeAll is a separate call with the same signature.
     */
    @POST("api/ForumOcean/Unsubscribe")
    suspend fun unsubscribe(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Shares the signature and Unit reply of Unsubscribe; only the endpoint path differs.
     */
    @POST("api/ForumOcean/UnsubscribeAll")
    suspend fun unsubscribeAll(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Returns ids as Int, unlike the Long member ids of the follow and block lists.
     */
    @POST("api/ForumOcean/GetSubscribed")
    suspend fun getSubscribed(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<Int>>

    /**
     * Decodes a GetSubscribedCountResponseBody object rather than a bare number.
     */
    @POST("api/ForumOcean/GetSubscribedCount")
    suspend fun getSubscribedCount(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<GetSubscribedCountResponseBody>

    /**
     * Uses its own reply type, GetOfficialSubscribedCountResponseBody, separate from the one
     * GetSubscribedCount returns.
     */
    @POST("api/ForumOcean/GetOfficialSubscribedCount")
    suspend fun getOfficialSubscribedCount(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<GetOfficialSubscribedCountResponseBody>

    /**
     * Returns OfficialChannelInfo items, the type shared by the three GetOfficials calls.
     */
    @POST("api/ForumOcean/GetOfficials")
    suspend fun getOfficials(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<OfficialChannelInfo>>

    /**
     * Same OfficialChannelInfo list as GetOfficials; the ids to look up can travel only in the
     * map.
     */
    @POST("api/ForumOcean/GetOfficialsByIds")
    suspend fun getOfficialsByIds(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<OfficialChannelInfo>>

    /**
     * Keyword variant that returns OfficialChannelInfo items; an empty array decodes to an empty
     * list.
     */
    @POST("api/ForumOcean/GetOfficialsByKeyWord")
    suspend fun getOfficialsByKeyWord(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<OfficialChannelInfo>>

    /**
     * Decodes a list of SearchMembersResponseBody; the search terms travel only in the map.
     */
    @POST("api/ForumOcean/SearchMembers")
    suspend fun searchMembers(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<SearchMembersResponseBody>>

    /**
     * Returns one GroupResponseBody, while GetGroupV2 decodes into the separate v2 Group type
     * instead.
     */
    @POST("api/ForumOcean/GetGroup")
    suspend fun getGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<GroupResponseBody>

    /**
     * A list of GroupResponseBody, the same type as the single reply of GetGroup.
     */
    @POST("api/ForumOcean/GetGroupsByKeyword")
    suspend fun getGroupsByKeyword(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GroupResponseBody>>

    /**
     * Decodes ChannelIdAndMemberId pairs, and GetChannelIds returns the same pair type.
     */
    @POST("api/ForumOcean/GetMemberIds")
    suspend fun getMemberIds(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<ChannelIdAndMemberId>>

    /**
     * Same ChannelIdAndMemberId list as GetMemberIds, from a different endpoint.
     */
    @POST("api/ForumOcean/GetChannelIds")
    suspend fun getChannelIds(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<ChannelIdAndMemberId>>

    /**
     * Typed as NewsArticleResponseBody, the ArticleResponseBody subtype for this endpoint.
     */
    @POST("api/ForumOcean/GetNewsArticle")
    suspend fun getNewsArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ArticleResponseBody.NewsArticleResponseBody>

    /**
     * Typed as SharedArticleResponseBody; each article getter fixes its subtype in its signature.
     */
    @POST("api/ForumOcean/GetSharedArticle")
    suspend fun getSharedArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ArticleResponseBody.SharedArticleResponseBody>

    /**
     * The full package path selects the role package's Role; because the reply is a Set, duplicate
     * entries collapse into one.
     */
    @POST("api/ForumOcean/GetRole")
    suspend fun getRole(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Set<com.privovio.backend2.forumocean.service.api.role.Role>>

    /**
     * Typed as SignalArticleResponseBody, another fixed ArticleResponseBody subtype.
     */
    @POST("api/ForumOcean/GetSignalArticle")
    suspend fun getSignalArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ArticleResponseBody.SignalArticleResponseBody>

    /**
     * A single UnknownArticleResponseBody, the same type that GetChannelsArticleByWeight uses for
     * its list items.
     */
    @POST("api/ForumOcean/GetUnknownArticle")
    suspend fun getUnknownArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ArticleResponseBody.UnknownArticleResponseBody>

    /**
     * The reply is a list of RelationshipWithMe even though the call name is singular.
     */
    @POST("api/ForumOcean/GetRelationshipWithMe")
    suspend fun getRelationshipWithMe(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<RelationshipWithMe>>

    /**
     * Unit reply; pending items are listed through GetApprovals as GroupPendingApproval.
     */
    @POST("api/ForumOcean/Approval")
    suspend fun approval(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Decodes GroupPendingApproval items, not the v2 PendingRequests type used by
     * GetGroupPendingRequests.
     */
    @POST("api/ForumOcean/GetApprovals")
    suspend fun getApprovals(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GroupPendingApproval>>

    /**
     * Uses the getmember GroupMember, not the v2 GroupMember2 that GetGroupMembers returns.
     */
    @POST("api/ForumOcean/GetMembers")
    suspend fun getMembers(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GroupMember>>

    /**
     * Returns Unit; LeaveGroup is a separate endpoint with the same signature.
     */
    @POST("api/ForumOcean/Leave")
    suspend fun leave(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unit reply; the caller learns the result only from the status code.
     */
    @POST("api/ForumOcean/TransferGroup")
    suspend fun transferGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unit reply, so the member's new position must be read back, for example through GetMembers.
     */
    @POST("api/ForumOcean/ChangeGroupMemberPosition")
    suspend fun changeGroupMemberPosition(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * The reply is decoded as a String; this is the only call here with a String body.
     */
    @POST("api/ForumOcean/ReviewUser")
    suspend fun reviewUser(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<String>

    /**
     * Unit reply; DeleteGroup is another endpoint with the same signature.
     */
    @POST("api/ForumOcean/DismissGroup")
    suspend fun dismissGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Paired with UnpinArticle; both return Unit.
     */
    @POST("api/ForumOcean/PinArticle")
    suspend fun pinArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Counterpart of PinArticle, with an identical signature.
     */
    @POST("api/ForumOcean/UnpinArticle")
    suspend fun unpinArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * A list of GroupResponseBody, like GetGroupsByKeyword, GetMemberBelongGroups and
     * GetMemberManagedGroups.
     */
    @POST("api/ForumOcean/GetGroupsByPosition")
    suspend fun getGroupsByPosition(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GroupResponseBody>>

    /**
     * Takes a Map body, yet the reply reuses CreateArticleResponseBody from the typed
     * CreateArticle call.
     */
    @POST("api/ForumOcean/CreateGroupArticle")
    suspend fun createGroupArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<CreateArticleResponseBody>

    /**
     * Typed as GroupArticleResponseBody, the group subtype of ArticleResponseBody.
     */
    @POST("api/ForumOcean/GetGroupArticle")
    suspend fun getGroupArticle(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ArticleResponseBody.GroupArticleResponseBody>

    /**
     * The reply is one AvailableBoardIds object, not a bare list of ids.
     */
    @POST("api/ForumOcean/GetAvailableBoardIds")
    suspend fun getAvailableBoardIds(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<AvailableBoardIds>

    /**
     * Decodes GroupResponseBody items; an empty array yields an empty list.
     */
    @POST("api/ForumOcean/GetMemberBelongGroups")
    suspend fun getMemberBelongGroups(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GroupResponseBody>>

    /**
     * Same GroupResponseBody list shape as GetMemberBelongGroups.
     */
    @POST("api/ForumOcean/GetMemberManagedGroups")
    suspend fun getMemberManagedGroups(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GroupResponseBody>>

    /**
     * Decodes GetCommodityRankResponseBody items, and GetUSCommodityRank shares this item type.
     */
    @POST("api/ForumOcean/GetCommodityRank")
    suspend fun getCommodityRank(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GetCommodityRankResponseBody>>

    /**
     * Same item type as GetCommodityRank, from a separate endpoint.
     */
    @POST("api/ForumOcean/GetUSCommodityRank")
    suspend fun getUSCommodityRank(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GetCommodityRankResponseBody>>

    /**
     * Decodes GetExpertMemberRankResponseBody items, and GetSpecificExpertMemberRank uses the same
     * type.
     */
    @POST("api/ForumOcean/GetExpertMemberRank")
    suspend fun getExpertMemberRank(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GetExpertMemberRankResponseBody>>

    /**
     * Same item type as GetExpertMemberRank, and the reply is still a list.
     */
    @POST("api/ForumOcean/GetSpecificExpertMemberRank")
    suspend fun getSpecificExpertMemberRank(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GetExpertMemberRankResponseBody>>

    /**
     * Decodes SolutionExpertRankResponseBody items, shared with GetSpecificSolutionExpertRank.
     */
    @POST("api/ForumOcean/GetSolutionExpertRank")
    suspend fun getSolutionExpertRank(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<SolutionExpertRankResponseBody>>

    /**
     * Same item type as GetSolutionExpertRank, still returned as a list.
     */
    @POST("api/ForumOcean/GetSpecificSolutionExpertRank")
    suspend fun getSpecificSolutionExpertRank(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<SolutionExpertRankResponseBody>>

    /**
     * Decodes FansMemberRankResponseBody items, shared with GetSpecificMemberFansRank.
     */
    @POST("api/ForumOcean/GetMemberFansRank")
    suspend fun getMemberFansRank(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<FansMemberRankResponseBody>>

    /**
     * Same item type as GetMemberFansRank, returned as a list.
     */
    @POST("api/ForumOcean/GetSpecificMemberFansRank")
    suspend fun getSpecificMemberFansRank(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<FansMemberRankResponseBody>>

    /**
     * Returns member ids as Long, the same id type as the follow and block lists.
     */
    @POST("api/ForumOcean/GetMembersByRole")
    suspend fun getMembersByRole(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<Long>>

    /**
     * The reply is a list of GetMemberStatisticsResponseBody, not a single object.
     */
    @POST("api/ForumOcean/GetMemberStatistics")
    suspend fun getMemberStatistics(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GetMemberStatisticsResponseBody>>

    /**
     * Decodes one GetMemberJoinAnyGroupsResponseBody object.
     */
    @POST("api/ForumOcean/GetMemberJoinAnyGroups")
    suspend fun getMemberJoinAnyGroups(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<GetMemberJoinAnyGroupsResponseBody>

    /**
     * Decodes one GetBanStateResponseBody; a failed status leaves body() null, which is not the
     * same as a ban state.
     */
    @POST("api/ForumOcean/GetBanState")
    suspend fun getBanState(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<GetBanStateResponseBody>

    /**
     * Decodes one GetColumnistVipGroupResponse object.
     */
    @POST("api/ForumOcean/GetColumnistVipGroup")
    suspend fun getColumnistVipGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<GetColumnistVipGroupResponse>

    /**
     * Decodes one MemberRatingCounter object.
     */
    @POST("api/ForumOcean/GetMemberRatingCounter")
    suspend fun getMemberRatingCounter(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<MemberRatingCounter>

    /**
     * A list of OthersRatingComment, a different type from the single RatingComment that
     * GetRatingComment returns.
     */
    @POST("api/ForumOcean/GetMemberRatingComments")
    suspend fun getMemberRatingComments(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<OthersRatingComment>>

    /**
     * A single RatingComment reply, with a null body on a failed status.
     */
    @POST("api/ForumOcean/GetRatingComment")
    suspend fun getRatingComment(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<RatingComment>

    /**
     * The reply is a bare Long, while CreateGroupByGroupName returns a CreateGroupResponseBody
     * object instead.
     */
    @POST("api/ForumOcean/CreateGroup")
    suspend fun createGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Long>

    /**
     * A separate create call whose reply is an object, unlike the bare Long of CreateGroup.
     */
    @POST("api/ForumOcean/CreateGroupByGroupName")
    suspend fun createGroupByGroupName(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<CreateGroupResponseBody>

    /**
     * Decodes the v2 Group model, the same type that GetGroupByRoles lists.
     */
    @POST("api/ForumOcean/GetGroupV2")
    suspend fun getGroupV2(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Group>

    /**
     * Decodes GroupMember2 items, the v2 member type, not the getmember GroupMember of GetMembers.
     */
    @POST("api/ForumOcean/GetGroupMembers")
    suspend fun getGroupMembers(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GroupMember2>>

    /**
     * Written with its full package because the imported GroupMember is the getmember one; this
     * reply uses group.v2.GroupMember, which is distinct from GroupMember2.
     */
    @POST("api/ForumOcean/SearchGroupMember")
    suspend fun searchGroupMember(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<com.privovio.backend2.forumocean.service.api.group.v2.GroupMember>>

    /**
     * Unit reply; Kick is a separate endpoint with the same signature.
     */
    @POST("api/ForumOcean/KickGroupMember")
    suspend fun kickGroupMember(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * A list of Board, while GetGroupBoard returns the separate BoardSingle type.
     */
    @POST("api/ForumOcean/GetGroupBoards")
    suspend fun getGroupBoards(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<Board>>

    /**
     * The reply is a bare Long, as with CreateGroup.
     */
    @POST("api/ForumOcean/CreateGroupBoard")
    suspend fun createGroupBoard(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Long>

    /**
     * Decodes BoardSingle rather than Board, and the two models are different types.
     */
    @POST("api/ForumOcean/GetGroupBoard")
    suspend fun getGroupBoard(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<BoardSingle>

    /**
     * Unit reply; read the board back with GetGroupBoard to see the change.
     */
    @POST("api/ForumOcean/UpdateGroupBoard")
    suspend fun updateGroupBoard(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unit reply; counterpart of CreateGroupBoard by name.
     */
    @POST("api/ForumOcean/DeleteGroupBoard")
    suspend fun deleteGroupBoard(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * A separate endpoint from Join, which also sends a Map body and returns Unit.
     */
    @POST("api/ForumOcean/JoinGroup")
    suspend fun joinGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * A separate endpoint from Leave; both return Unit, so the path is the only difference here.
     */
    @POST("api/ForumOcean/LeaveGroup")
    suspend fun leaveGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Returns a list of v2 Group even though the call name is singular.
     */
    @POST("api/ForumOcean/GetGroupByRoles")
    suspend fun getGroupByRoles(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<Group>>

    /**
     * Decodes one PendingRequests object, the same type that SearchGroupPendingRequests returns.
     */
    @POST("api/ForumOcean/GetGroupPendingRequests")
    suspend fun getGroupPendingRequests(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<PendingRequests>

    /**
     * Same PendingRequests reply as GetGroupPendingRequests, from a separate endpoint.
     */
    @POST("api/ForumOcean/SearchGroupPendingRequests")
    suspend fun searchGroupPendingRequests(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<PendingRequests>

    /**
     * A bare boolean reply; a null body on failure must not be read as false.
     */
    @POST("api/ForumOcean/HasNewGroupPending")
    suspend fun hasNewGroupPending(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Boolean>

    /**
     * Unit reply; a separate endpoint from Approval, which returns Unit as well.
     */
    @POST("api/ForumOcean/ApprovalGroupRequest")
    suspend fun approvalGroupRequest(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Decodes a single PushType, and SetGroupPushSetting writes the setting back with a Unit
     * reply.
     */
    @POST("api/ForumOcean/GetGroupPushSetting")
    suspend fun getGroupPushSetting(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<PushType>

    /**
     * Counterpart of GetGroupPushSetting; the new setting travels in the map.
     */
    @POST("api/ForumOcean/SetGroupPushSetting")
    suspend fun setGroupPushSetting(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Decodes one Admins object rather than a list.
     */
    @POST("api/ForumOcean/GetGroupAdmins")
    suspend fun getGroupAdmins(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Admins>

    /**
     * Unit reply; GetGroupMemberRoles reads the roles back as a MemberRoles object.
     */
    @POST("api/ForumOcean/UpdateGroupMemberRoles")
    suspend fun updateGroupMemberRoles(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Decodes a single MemberRoles object.
     */
    @POST("api/ForumOcean/GetGroupMemberRoles")
    suspend fun getGroupMemberRoles(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<MemberRoles>

    /**
     * Decodes a list of GetNotifyResponseBody, while the counts come from GetNotifyCount.
     */
    @POST("api/ForumOcean/GetNotify")
    suspend fun getNotify(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<GetNotifyResponseBody>>

    /**
     * Decodes one GetNotifyCountResponseBody object.
     */
    @POST("api/ForumOcean/GetNotifyCount")
    suspend fun getNotifyCount(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<GetNotifyCountResponseBody>

    /**
     * Unit reply; call GetNotifyCount again to see the new count.
     */
    @POST("api/ForumOcean/ResetNotifyCount")
    suspend fun resetNotifyCount(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unit reply; no updated notification comes back to the caller.
     */
    @POST("api/ForumOcean/SetNotifyRead")
    suspend fun setNotifyRead(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * A separate endpoint from KickGroupMember, though the signature is the same.
     */
    @POST("api/ForumOcean/Kick")
    suspend fun kick(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * A separate endpoint from DismissGroup, though both take a Map body and return Unit.
     */
    @POST("api/ForumOcean/DeleteGroup")
    suspend fun deleteGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * A list of NotifyPushSetting, the same item type as GetPushDefaultSetting.
     */
    @POST("api/ForumOcean/GetUserNotifySetting")
    suspend fun getUserNotifySetting(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<NotifyPushSetting>>

    /**
     * Same NotifyPushSetting list as GetUserNotifySetting, from a separate endpoint.
     */
    @POST("api/ForumOcean/GetPushDefaultSetting")
    suspend fun getPushDefaultSetting(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<List<NotifyPushSetting>>

    /**
     * Unit reply; the setting must be read again through GetUserNotifySetting.
     */
    @POST("api/ForumOcean/SetNotifySetting")
    suspend fun setNotifySetting(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * Unit reply; the updated group is not returned, so read it back, for example with GetGroupV2.
     */
    @POST("api/ForumOcean/UpdateGroup")
    suspend fun updateGroup(@Header("Authorization") authorization: String, @Header("AppId") appId: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>
}
