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

interface ForumOceanWeb {
    /**
     * 發文
     *
     * @param body 資料
     * @return 文章id
     */
    suspend fun createArticle(body: Content.Article): Result<CreateArticleResponseBody>

    /**
     * 發布精品文
     * 會員發布精品文
     *
     * @param body 資料
     * @return 文章id
     */
    suspend fun createPersonalArticle(body: Content.PersonalArticle): Result<CreatePersonalArticleResponseBody>

    /**
     * 註冊文章收藏
     *
     * @param articleId 文章id
     */
    suspend fun createCollection(articleId: Long): Result<Unit>

    /**
     * 發測驗題
     * @param body 資料
     * @return 文章id
     */
    suspend fun createQuestion(body: Content.Question): Result<CreateQuestionResponseBody>

    /**
     * 刪除文章收藏
     *
     * @param articleId 文章id
     */
    suspend fun deleteCollection(articleId: Long): Result<Unit>

    /**
     * 留言(文章 ＋ 留言)
     *
     * @param articleId 文章id
     * @param text 文章內容
     * @param multiMedia 圖片 ＋ 影片資料
     * @return commentIndex(留言索引)
     */
    suspend fun createComment(
        articleId: Long,
        text: String?,
        multiMedia: List<MediaType>?,
        position: Any?
    ): Result<CreateCommentResponseBody>

    /**
     * 眾抄文留言 (文章 ＋ 留言)
     *
     * @param articleId 文章id
     * @param text 文章內容.
     * @param multiMedia 圖片 ＋ 影片資料
     * @return commentIndex(留言索引)
     */
    suspend fun createGroupArticleComment(
        articleId: Long,
        text: String?,
        multiMedia: List<MediaType>?,
        position: Any?): Result<CreateCommentResponseBody>

    /**
     * 刪除留言 (文章 ＋ 留言)
     *
     * @param articleId 文章id
     * @param commentIndex 留言索引
     */
    suspend fun deleteComment(articleId: Long, commentIndex: Long): Result<Unit>

    /**
     * 取得留言
     *
     * @param articleId 文章id
     * @param commentId 留言id
     * @return 留言
     */
    suspend fun getComment(
        articleId: Long,
        commentId: Long?,
        offsetCount: Int?
    ): Result<List<CommentResponseBody>>

    /**
     * 取得評論
     * @param articleId 文章id
     * @param commentIds 留言ids
     * @return 留言
     */
    suspend fun getCommentWithId(articleId: Long, commentIds: List<Long>): Result<List<CommentResponseBody>>

    /**
     * 取得眾抄文管理者的留言
     *
     * @param articleId 文章id
     * @return 留言
     */
    suspend fun getGroupManagerComments(articleId: Long): Result<List<CommentResponseBody>>

    /**
     * 編修文章
     *
     * @param articleId 文章id
     * @param updateHelper 文章資料
     */
    suspend fun updateArticle(articleId: Long, updateHelper: IUpdateArticleHelper): Result<Unit>

    /**
     * 編修留言
     *
     * @param articleId 文章id
     * @param commentId 留言id
     * @param helper 資料
     */
    suspend fun updateComment(articleId: Long, commentId: Long, helper: IUpdateCommentHelper): Result<Unit>

    /**
     * 刪除文章
     *
     * @param articleId 文章id
     */
    suspend fun deleteArticle(articleId: Long): Result<Unit>

    /**
     * 刪除眾抄文章
     *
     * @param articleId 文章id
     */
    suspend fun deleteGroupArticle(articleId: Long): Result<Unit>

    /**
     * 刪除眾抄留言
     *
     * @param articleId 文章id
     * @param commentId 留言id
     */
    suspend fun deleteGroupArticleComment(articleId: Long, commentId: Long): Result<Unit>

    /**
     * 取得文章
     *
     * @param articleId 文章Id
     * @return 文章內容
     */
    suspend fun getArticle(articleId: Long): Result<ArticleResponseBody.GeneralArticleResponseBody>

    /**
     * 取得精品文
     * @param articleId 精品文id
     * @return 精品文內容
     */
    suspend fun getPersonalArticle(articleId: Long): Result<ArticleResponseBody.PersonalArticleResponseBody>

    /**
     * 取得測驗題
     * @param articleId 文章id
     * @return 測驗題內容
     */
    suspend fun getQuestionArticle(articleId: Long): Result<ArticleResponseBody.QuestionArticleResponseBody>

    /**
     * 依據權重取得文章
     *
     * @param channelNameBuilderList 頻道名稱
     * @param weight 權重
     * @param count 取得文章數量
     * @return 文章訊息
     */
    suspend fun getChannelsArticleByWeight(
        channelNameBuilderList: List<IChannelNameBuilder>,
        weight: Long,
        count: Int,
    ): Result<List<ArticleResponseBody.UnknownArticleResponseBody>>
    /**
     * This overload is the one above without the weight argument, and it returns the same list
     * type. Overload resolution picks it by argument count. A call with a channel list and one
     * Int, such as (channels, 10), binds here. A call with three arguments, such as (channels, 10,
     * 5), binds to the weighted form, because the literal 10 is accepted as the Long weight.
     * Adding a parameter with a default to either overload could make such calls ambiguous.
     */
    suspend fun getChannelsArticleByWeight(
        channelNameBuilderList: List<IChannelNameBuilder>,
        count: Int,
    ): Result<List<ArticleResponseBody.UnknownArticleResponseBody>>

    /**
     * 對文章按讚
     *
     * @param articleId 文章Id
     * @param type 反應型態
     */
    suspend fun createArticleReaction(articleId: Long, type: ReactionType): Result<Unit>

    /**
     * 對文章取消按讚
     *
     * @param articleId 文章Id
     */
    suspend fun deleteArticleReaction(articleId: Long): Result<Unit>

    /**
     * 對留言按讚
     * @param articleId 文章id
     * @param commentIndex 留言索引
     * @param reactionType 留言反應
     */
    suspend fun reactionComment(articleId: Long, commentIndex: Long, reactionType: ReactionType): Result<Unit>


    /**
     * 對留言取消按讚
     * @param articleId 文章id
     * @param commentIndex 留言索引
     */
    suspend fun removeReactionComment(articleId: Long, commentIndex: Long): Result<Unit>

    /**
     * 取得文章反應明細
     *
     * @param articleId 文章id
     * @param reactionTypeList 要查詢的反應型態list
     * @param skipCount 略過數量
     * @param count 取得數量
     * @return 反應回傳
     */
    suspend fun getArticleReactionDetail(
        articleId: Long,
        reactionTypeList: List<ReactionType>,
        skipCount: Int,
        count: Int
    ): Result<List<ReactionInfo>>

    /**
     * 取得文章留言反應明細
     *
     * @param articleId 文章Id
     * @param commentIndex 留言索引
     * @param skipCount   skipCount	int32
     * @param takeCount   takeCount	int32
     * @return 反應回傳
     */
    suspend fun getReactionDetail(
        articleId: Long,
        commentIndex: Long,
        reactions: List<ReactionType>,
        skipCount: Int,
        takeCount: Int
    ): Result<List<ReactionInfo>>

    /**
     * 檢舉文章/留言
     *
     * @param articleId 文章id
     * @param reasonType 檢舉類型
     * @param commentId 留言id(有值時代表檢舉留言)
     */
    suspend fun createReport(articleId: Long, reasonType: Int, commentId: Long?): Result<Unit>

    /**
     * 撤銷文章/留言檢舉
     *
     * @param articleId 文章id
     * @param commentId 留言id(有值時代表檢舉留言)
     */
    suspend fun deleteReport(articleId: Long, commentId: Long?): Result<Unit>

    /**
     * 投票
     *
     * @param articleId 文章id
     * @param optionIndex 選項索引 不是id
     */
    suspend fun createVote(articleId: Long, optionIndex: Int): Result<Unit>

    /**
     * 取得目前投票(投下去的票數)
     *
     * @param articleId 文章id
     * @return 各選項投票人數
     */
    suspend fun getCurrentVote(articleId: Long): Result<List<VoteInfo>>

    /**
     * 爭議文記錄
     *
     * @param articleId 文章id
     */
    suspend fun createArticleInterest(articleId: Long): Result<Unit>

    /**
     * 文章發送禮物
     *
     * @param articleId 文章id
     * @param donateValue 虛寶的數量
     */
    suspend fun createArticleDonate(articleId: Long, donateValue: Int): Result<Unit>

    /**
     * 取得文章禮物記錄
     *
     * @param articleId 文章id
     * @param offset 略過數量
     * @param fetch 取得數量
     * @return 禮物記錄
     */
    suspend fun getArticleDonate(
        articleId: Long,
        offset: Int,
        fetch: Int
    ): Result<List<DonateInfo>>

    /**
     * 兌換專欄文章
     *
     * @param articleId 文章id
     */
    suspend fun exchangeColumnArticle(articleId: Long): Result<Unit>

    /**
     * 取得會員的兌換數量
     *
     * @param memberId 會員id
     * @return 兌換數量
     */
    suspend fun getExchangeCount(memberId: Long): Result<ExchangeCount>


    /**
     * 取得股票報告id
     *
     * @param date 日期
     * @param brokerId 券商id
     * @param stockId 股票id
     * @return 報告id
     */
    suspend fun getStockReportId(
        date: String,
        brokerId: String,
        stockId: String
    ): Result<Int>

    /**
     * 封鎖用戶
     *
     * @param memberId 欲封鎖用戶id
     */
    suspend fun block(memberId: Long): Result<Unit>

    /**
     * 取消封鎖用戶
     *
     * @param memberId 要解除封鎖的用戶id
     */
    suspend fun unblock(memberId: Long): Result<Unit>

    /**
     * 取得封鎖名單
     *
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 封鎖名單
     */
    suspend fun getBlockingList(offset: Int, fetch: Int): Result<List<Long>>

    /**
     * 被封鎖清單
     * @param offset 略過數量,0為不略過 (從第一筆開始)
     * @param fetch 取得數量
     * @return 封鎖名單(都是會員ID)
     */
    suspend fun getBlockers(offset: Int, fetch: Int): Result<List<Long>>

    /**
     * 追蹤
     *
     * @param memberId 欲追蹤用戶id
     */
    suspend fun follow(memberId: Long): Result<Unit>

    /**
     * 取消追蹤
     *
     * @param memberId 欲取消追蹤的用戶id
     */
    suspend fun unfollow(memberId: Long): Result<Unit>

    /**
     * 用戶追蹤清單
     *
     * @param memberId 取得追蹤名單的人
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 追蹤用戶訊息的list
     */
    suspend fun getFollowingList(
        memberId: Long,
        offset: Int,
        fetch: Int
    ): Result<List<Long>>

    /**
     * 用戶粉絲清單
     *
     * @param memberId 取得粉絲名單的人
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 粉絲訊息的list
     */
    suspend fun getFollowers(
        memberId: Long,
        offset: Int,
        fetch: Int
    ): Result<List<Long>>

    /**
     * 訂閱官網帳號
     *
     * @param officialId 官方id
     */
    suspend fun subscribe(officialId: Long): Result<Unit>

    /**
     * 是否訂閱該官方
     *
     * @param memberId 會員id
     * @return true 代表有訂閱
     */
    suspend fun isMemberSubscribe(memberId: Long): Result<Boolean>

    /**
     * 取消訂閱官網帳號
     *
     * @param officialId 官方id
     */
    suspend fun unsubscribe(officialId: Long): Result<Unit>

    /**
     * 取消訂閱全部官方
     */
    suspend fun unsubscribeAll(): Result<Unit>

    /**
     * 取得訂閱官網帳號
     *
     * @param memberId 會員id
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 訂閱官網帳號清單
     */
    suspend fun getSubscribed(
        memberId: Long,
        offset: Int,
        fetch: Int
    ): Result<List<Int>>

    /**
     * 取得官方訂閱人數
     * @param memberId 會員 id
     * @return 訂閱人數
     */
    suspend fun getSubscribedCount(memberId: Long): Result<GetSubscribedCountResponseBody>

    /**
     * 取得官方被訂閱人數
     * @param officialId 官方id
     * @return 訂閱人數
     */
    suspend fun getOfficialSubscribedCount(officialId: Long): Result<GetOfficialSubscribedCountResponseBody>

    /**
     * 取得系統自定義所有官方
     * @param offset 要跳過的則數,正整數,0就是不跳過
     * @param fetch 要取得的則數
     * @return 官方訊息
     */
    suspend fun getOfficials(offset: Int, fetch: Int): Result<List<OfficialChannelInfo>>

    /**
     * 透過id取得系統定義所有官方
     *
     * @param officialIds 官方的id
     * @return 官方訊息, 認不到的Id將不被顯示
     */
    suspend fun getOfficialsByIds(officialIds: List<Long>): Result<List<OfficialChannelInfo>>

    /**
     * 透過關鍵字取得所有符合的官方
     *
     * @param keyword 關鍵字
     * @param offset 要跳過的官方則數,正整數,0就是不跳過
     * @param fetch 要取得的官方則數
     * @return 官方訊息
     */
    suspend fun getOfficialsByKeyWord(
        keyword: String,
        offset: Int,
        fetch: Int
    ): Result<List<OfficialChannelInfo>>

    /**
     * 查詢會員
     *
     * @param keyword 關鍵字
     * @param offset 要跳過的則數,正整數,0就是不跳過
     * @param fetch 要取得的則數
     * @return 會員訊息
     */
    suspend fun searchMembers(
        keyword: String,
        offset: Int,
        fetch: Int
    ): Result<List<SearchMembersResponseBody>>

    /**
     * 取得群組, 不包含內容(文章,留言,版主)
     *
     * @param groupId 欲get的群組id
     * @return 群組訊息
     */
    suspend fun getGroup(groupId: Long): Result<GroupResponseBody>

    /**
     * 透過keyword搜尋群組
     *
     * @param keyword 欲找尋的keyword
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 群組訊息
     */
    suspend fun getGroupsByKeyword(keyword: String, offset: Int, fetch: Int): Result<List<GroupResponseBody>>

    /**
     * 取得對應關係: 頻道id與會員id
     *
     * @param channelIdList 頻道id(List)
     * @return 頻道id與會員id的對應關係
     */
    suspend fun getMemberIds(channelIdList: List<Long>): Result<List<ChannelIdAndMemberId>>

    /**
     * 取得對應關係: 會員id與頻道id
     *
     * @param memberIdList 會員id(List)
     * @return 頻道id與會員id的對應關係
     */
    suspend fun getChannelIds(memberIdList: List<Long>): Result<List<ChannelIdAndMemberId>>

    /**
     * 取得新聞
     * @param articleId 新聞id
     * @return 新聞訊息
     */
    suspend fun getNewsArticle(articleId: Long): Result<ArticleResponseBody.NewsArticleResponseBody>

    /**
     * 取得分享文章
     * @param articleId 文章id
     * @return 文章內容
     */
    suspend fun getSharedArticle(articleId: Long): Result<ArticleResponseBody.SharedArticleResponseBody>

    /**
     * 取得會員權限
     * @return 權限list
     */
    suspend fun getRole(): Result<Set<com.privovio.backend2.forumocean.service.api.role.Role>>

    /**
     * 取得其他會員權限
     *
     * @param memberId 會員id
     * @return 權限list
     */
    suspend fun getRole(memberId: Long): Result<Set<com.privovio.backend2.forumocean.service.api.role.Role>>

    /**
     * 取得短訊文章
     * @param articleId 短訊文章的id
     * @return 短訊訊息
     */
    suspend fun getSignalArticle(articleId: Long): Result<ArticleResponseBody.SignalArticleResponseBody>

    /**
     * 取得不確定型態的文章
     * @param articleId 不確定型態文章的id
     * @return 文章訊息
     */
    suspend fun getUnknownArticle(articleId: Long): Result<ArticleResponseBody.UnknownArticleResponseBody>

    /**
     * 取得會員與我的關係
     * @param memberIdList 會員id
     * @return 會員關係
     */
    suspend fun getRelationshipWithMe(memberIdList: List<Long>): Result<List<RelationshipWithMe>>

    /**
     * 會員加入群組
     *
     * @param groupId 群組id
     * @param reason 理由
     */
    suspend fun join(groupId: Long, reason: String): Result<Unit>

    /**
     * 會員加入群組
     *
     * @param groupId 群組id
     */
    suspend fun join(groupId: Long): Result<Unit>

    /**
     * 處理會員申請
     * @param groupId  群組id
     * @param memberId 申請者會員id
     * @param isAgree true代表同意用戶加入
     */
    suspend fun approval(groupId: Long, memberId: Long, isAgree: Boolean): Result<Unit>

    /**
     * 取得申請成員列表
     * @param groupId 群組id
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 要求成員列表的詳細資料
     */
    suspend fun getApprovals(groupId: Long, offset: Int, fetch: Int): Result<List<GroupPendingApproval>>

    /**
     * 取得群組成員列表
     * @param groupId 群組id
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @param position 要取得的position
     * @return 群組成員列表清單
     */
    suspend fun getMembers(
        groupId: Long,
        offset: Int,
        fetch: Int,
        position: List<GroupPosition>
    ): Result<List<GroupMember>>

    /**
     * 會員離開群組
     * @param groupId 群組id
     */
    suspend fun leave(groupId: Long): Result<Unit>

    /**
     * 會員轉讓群組權限
     *
     * @param groupId 群組id
     * @param memberId 會員id
     */
    suspend fun transferGroup(groupId: Long, memberId: Long): Result<Unit>

    /**
     * 變更群組成員職位
     *
     * @param groupId 群組id
     * @param memberId 會員id
     * @param position 新職位
     */
    suspend fun changeGroupMemberPosition(groupId: Long, memberId: Long, position: GroupPosition): Result<Unit>

    /**
     * 檢舉會員
     *
     * @param request 檢舉資料
     */
    suspend fun reviewUser(request: ReviewRequest): Result<String>

    /**
     * 解散群組
     * @param groupId 群組id
     */
    suspend fun dismissGroup(groupId: Long): Result<Unit>

    /**
     * 置頂文章
     *
     * @param articleId 文章id
     */
    suspend fun pinArticle(articleId: Long): Result<Unit>

    /**
     * 取消置頂文章
     *
     * @param articleId 文章id
     */
    suspend fun unpinArticle(articleId: Long): Result<Unit>

    /**
     * 用戶群組清單
     * @param ownId 會員id
     * @param offset 排除個數
     * @param fetch 取得個數
     * @param positions 群組成員角色
     * @return 群組清單
     */
    suspend fun getGroupsByPosition(ownId: Long, offset: Int, fetch: Int, positions: List<GroupPosition>, includeAppGroup: Boolean = false): Result<List<GroupResponseBody>>

    /**
     * 發眾抄文
     *
     * @param boardId 版id
     * @param content 資料
     * @return 文章id
     */
    suspend fun createGroupArticle(boardId: Long, content: Content.Article.General): Result<CreateArticleResponseBody>

    /**
     * 取得眾抄文文章
     *
     * @param articleId 文章id
     * @return 眾抄文內容
     */
    suspend fun getGroupArticle(articleId: Long): Result<ArticleResponseBody.GroupArticleResponseBody>

    /**
     * 取得可以開眾抄的版id
     *
     * @return 可開版的boardsIds
     */
    suspend fun getAvailableBoardIds(): Result<AvailableBoardIds>

    /**
     * 取得會員所屬的群組
     *
     * @return 群組列表
     */
    suspend fun getMemberBelongGroups(memberId: Long, offset: Int, fetch: Int, includeAppGroup: Boolean = false): Result<List<GroupResponseBody>>

    /**
     * 取得會員管理的所有群組
     *
     * @param memberId 會員id
     * @param offset 跳過數量
     * @param fetch 取得數量
     * @param includeAppGroup 取得內容包含App默認頻道
     * @return 群組列表
     */
    suspend fun getMemberManagedGroups(memberId: Long, offset: Int, fetch: Int, includeAppGroup: Boolean = false): Result<List<GroupResponseBody>>

    /**
     * 取得虛寶排行
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 虛寶排行
     */
    suspend fun getCommodityRank(offset: Int, fetch: Int): Result<List<GetCommodityRankResponseBody>>

    /**
     * 取得USRank
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 虛寶排行
     */
    suspend fun getUSCommodityRank(offset: Int, fetch: Int): Result<List<GetCommodityRankResponseBody>>

    /**
     *(Experts面板-> 系統指定) 取得專家排行
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 專家排行
     */
    suspend fun getExpertMemberRank(offset: Int, fetch: Int): Result<List<GetExpertMemberRankResponseBody>>

    /**
     *(Experts面板-> 指定 memberIds逗號分隔) 取得 特定專家排行
     * @param memberIds 想要查的memberIds,逗號分開
     * @return 會員和他相關的狀態
     */
    suspend fun getSpecificExpertMemberRank(memberIds: String): Result<List<GetExpertMemberRankResponseBody>>

    /**
     *(Experts面板-> 系統指定) 取得法人排行
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 法人排行
     */
    suspend fun getSolutionExpertRank(offset: Int, fetch: Int): Result<List<SolutionExpertRankResponseBody>>

    /**
     *(Experts面板-> 指定 memberIds逗號分隔) 取得 特定法人排行
     * @param memberIds 想要查的memberIds,逗號分開
     * @return 會員和他相關的狀態
     */
    suspend fun getSpecificSolutionExpertRank(memberIds: String): Result<List<SolutionExpertRankResponseBody>>

    /**
     *(Experts面板-> 系統指定) 取得會員人氣排行
     * @param offset 略過數量, 0為不略過(第一筆開始)
     * @param fetch 取得數量
     * @return 人氣排行
     */
    suspend fun getMemberFansRank(offset: Int, fetch: Int): Result<List<FansMemberRankResponseBody>>

    /**
     *(Experts面板-> 查詢特定 member rank) 取得 特定會員人氣排行
     * @param memberIds 想要查的memberIds,逗號分開
     * @return 會員和他相關的狀態
     */
    suspend fun getSpecificMemberFansRank(memberIds: String): Result<List<FansMemberRankResponseBody>>

    /**
     * 依身份取得會員id
     * @param roleId 身份id
     * @return 會員id列表
     */
    suspend fun getMembersByRole(roleId: Int): Result<List<Long>>

    /**
     * 取得會員狀態
     * @param memberIdList 會員id
     * @return 會員和他相關的狀態
     */
    suspend fun getMemberStatistics(memberIdList: List<Long>): Result<List<GetMemberStatisticsResponseBody>>

    /**
     * 取得會員是否在任意群組
     * @param memberId 會員id
     * @return 會員是否在任意群組
     */
    suspend fun getMemberJoinAnyGroups(memberId: Long): Result<GetMemberJoinAnyGroupsResponseBody>

    /**
     * 取得會員是否被禁言
     * @return 會員封鎖的狀態
     */
    suspend fun getBanState(): Result<GetBanStateResponseBody>

    /**
     * 取得專欄作家的VIP群組
     * @param columnistMemberId 專欄作家會員id
     */
    suspend fun getColumnistVipGroup(columnistMemberId: Long): Result<GetColumnistVipGroupResponse>


    /**
     *  提供給 評價 使用
     *  取得 會員的評論計數
     */
    suspend fun getMemberRatingCounter(memberId:Long): Result<MemberRatingCounter>
    /**
     *  提供給 評價 使用
     *  取得 特定會員的評論列表
     */
    suspend fun getMemberRatingComments(
        memberId:Long,
        offset:Int,
        fetch:Int,
        sortType: SortType
    ): Result<List<OthersRatingComment>>

    /**
     *  提供給 評價 使用
     *  取得 會員對 特定創作者的評論
     */
    suspend fun getRatingComment(creatorId:Long, memberId:Long): Result<RatingComment>



    /**
     * 建立群組
     */
    suspend fun createGroup(group: GroupManipulation): Result<Long>

    /**
     * 以群組名稱建立群組
     */
    suspend fun createGroup(groupName: String): Result<CreateGroupResponseBody>

    /**
     * 取得群組
     */
    suspend fun getGroupV2(groupId: Long): Result<Group>

    /**
     * 取得群組成員
     * @param groupId 群組id
     * @param roles 欲取得的 roles
     * @param offset 略過數量
     * @param fetch 取得數量
     * @return 會員訊息
     */
    suspend fun getGroupMembers(groupId: Long, roles: List<Role>, offset: Int, fetch: Int): Result<List<GroupMember2>>

    /**
     * 以關鍵字搜尋群組成員
     * @param groupId 群組id
     * @param keyword 關鍵字
     * @param offset 略過數量
     * @param fetch 取得數量
     * @return 會員訊息
     */
    suspend fun searchGroupMember(
        groupId: Long,
        keyword: String,
        offset: Int,
        fetch: Int
    ): Result<List<com.privovio.backend2.forumocean.service.api.group.v2.GroupMember>>

    /**
     * 踢出群組
     */
    suspend fun kickGroupMember(groupId: Long, memberId: Long): Result<Unit>

    /**
     * 取得群組 boards
     */
    suspend fun getGroupBoards(groupId: Long): Result<List<Board>>

    /**
     * 建立群組板
     */
    suspend fun createGroupBoard(groupId: Long, board: BoardManipulation): Result<Long>

    /**
     * 取得群組 board
     */
    suspend fun getGroupBoard(boardId: Long): Result<BoardSingle>

    /**
     * 更新群組板
     */
    suspend fun updateGroupBoard(boardId: Long, board: BoardManipulation): Result<Unit>

    /**
     * 刪除群組 Board
     */
    suspend fun deleteGroupBoard(boardId: Long): Result<Unit>

    /**
     * 加入群組
     */
    suspend fun joinGroup(groupId: Long, joinGroupRequest: JoinGroupRequest): Result<Unit>

    /**
     * 離開群組
     */
    suspend fun leaveGroup(groupId: Long): Result<Unit>

    /**
     * 從身份別取得群組
     */
    suspend fun getGroupByRoles(memberId: Long?, roles: List<Role>): Result<List<Group>>

    /**
     * 取得待審核隊列
     */
    suspend fun getGroupPendingRequests(groupId: Long, timestamp: Long, fetch: Int = 20): Result<PendingRequests>

    /**
     * 搜尋待審核隊列
     */
    suspend fun searchGroupPendingRequests(
        groupId: Long,
        keyword: String,
        timestamp: Long,
        fetch: Int = 20
    ): Result<PendingRequests>

    /**
     * 待審核隊列是否有待辦
     * @param groupId 群組id
     * @return 根據result回傳是否有待辦
     */
    suspend fun hasNewGroupPending(groupId: Long): Result<Boolean>

    /**
     * 批次接受或拒絕申請 (要填寫 true 接受false拒絕)
     */
    suspend fun approvalGroupRequest(groupId: Long, approval: List<Approval>): Result<Unit>

    /**
     * 取得群組通知設定
     */
    suspend fun getGroupPushSetting(groupId: Long): Result<PushType>

    /**
     * 設定群組通知
     */
    suspend fun setGroupPushSetting(groupId: Long, pushType: PushType): Result<Unit>

    /**
     *  取得 眾抄的管理者身份
     *  @param groupId groupId
     *  @return Admins
     */
    suspend fun getGroupAdmins(groupId: Long): Result<Admins>


    /**
     * 更新人的身份
     *  @param groupId 群組
     *  @param memberId 會員 id
     *  @param roleIds 更新身份,範例 [4, 6]
     * @return Unit
     */
    suspend fun updateGroupMemberRoles(groupId: Long, memberId: Long, roleIds: List<Int>): Result<Unit>


    /**
     *  取得 會員在眾抄的身份
     *  @param groupId groupId
     *  @param memberId 會員 id
     *  @return MemberRoles
     */
    suspend fun getGroupMemberRoles(groupId: Long, memberId: Long): Result<MemberRoles>


    /**
     * 取得會員通知
     * @param updateTime 更新時間
     * @param offsetCount 取量
     */
    suspend fun getNotify(updateTime: Long, offsetCount: Int = 5): Result<List<GetNotifyResponseBody>>

    /**
     * 取得會員新通知數
     *
     * @return 要顯示的最外層新通知數
     */
    suspend fun getNotifyCount(): Result<GetNotifyCountResponseBody>

    /**
     * 清除最外層通知計數
     */
    suspend fun resetNotifyCount(): Result<Unit>

    /**
     * 設定單一通知已讀
     * @param notifyType 通知類型
     * @param mergeKey 合併鍵
     */
    suspend fun setNotifyRead(notifyType: String, mergeKey: String, isNew: Boolean): Result<Unit>


    /**
     * 踢出群組
     */
    suspend fun kick(groupId: Long, memberId: Long): Result<Unit>

    /**
     * 刪除群組
     */
    suspend fun deleteGroup(groupId: Long): Result<Unit>

    /**
     * 取得會員的通知設定
     */
    suspend fun getUserNotifySetting():Result<List<NotifyPushSetting>>

    /**
     * 取得 通知預設
     */
    suspend fun getPushDefaultSetting():Result<List<NotifyPushSetting>>

    /**
     * 針對 通知進行設定
     */
    suspend fun setNotifySetting(notifyType: String, subType: String="", enable:Boolean): Result<Unit>


    /**
     * Both updateGroup overloads take a groupId and return Result<Unit>, and only the type of the
     * second argument decides which one runs. This one takes GroupManipulation, the same type
     * createGroup uses when it returns a new id, so a value built for creation can be reused here.
     * The parameter names differ (group here, body below), so a caller using a named argument is
     * bound to one overload by that name as well as by type. Neither overload accepts null for its
     * second argument.
     */
    suspend fun updateGroup(groupId: Long, group: GroupManipulation): Result<Unit>
    /**
     * This overload takes UpdateGroupRequestBody rather than GroupManipulation. A caller holding
     * one type cannot reach the other overload without building the other object, because the
     * compiler will not convert between them.
     */
    suspend fun updateGroup(groupId: Long, body: UpdateGroupRequestBody): Result<Unit>
}
