// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStock
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStockCollection
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.backend2.ocean.service.api.blacklist.GetBlackListResponse
import com.privovio.backend2.ocean.service.api.checkHasJoinedClub.HasJoinedClubComplete
import com.privovio.backend2.ocean.service.api.club.AnnouncementListResponse
import com.privovio.backend2.ocean.service.api.club.AnnouncementResult
import com.privovio.backend2.ocean.service.api.club.IsCreateOrUpdateSuccessResponse
import com.privovio.backend2.ocean.service.api.club.IsRemoveAnnouncementSuccessResponse
import com.privovio.backend2.ocean.service.api.getchannellatestarticle.GetChannelLatestArticleResponse
import com.privovio.backend2.ocean.service.api.getcomments.GetCommentsResponse
import com.privovio.backend2.ocean.service.api.getmanagerlist.GetManagerList
import com.privovio.backend2.ocean.service.api.getmanagerlist.ManagerInfo
import com.privovio.backend2.ocean.service.api.getrelevantcomments.GetRelevantCommentsResponse
import com.privovio.backend2.ocean.service.api.getrelevantcomments.RelevantComment
import com.privovio.backend2.ocean.service.api.getsimplechannelinfo.GetSimpleChannelInfoResponse
import com.privovio.backend2.ocean.service.api.getsinglearticle.GetSingleArticleResponseBody
import com.privovio.backend2.ocean.service.api.hadphoneauthentication.HadPhoneAuthenticationResponse
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo.NeedInfo
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import com.privovio.backend2.ocean.service.api.variable.channelinfo.ChannelInfo
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the club forum services (ocean and mobile ocean): channels, clubs with their
 * creator, managers and members, articles with replies, likes, bookmarks, reports, black lists,
 * announcements and popular stocks, seeded from ocean.json.
 */
class OceanState(seed: Seed) {

    class Seed(
        val channels: List<Channel>,
        val clubs: List<Club>,
        val articles: List<Post>,
        val announcements: List<Announcement>,
        val stockNames: Map<String, String>,
        val popularStocks: List<Popular>
    )

    class Channel(val channelId: Long, val memberId: Long, val name: String, val image: String?, val phoneAuthenticated: Boolean)
    class Club(val channelId: Long, val name: String, val image: String?, val creator: Long, val managers: List<Long>, val members: List<Long>)
    class Post(
        val id: Long, val channelId: Long, val author: Long, val content: String, val image: String?,
        val videoUrl: String?, val sourceUrl: String?, val stockTags: List<String>?, val createTime: Long,
        val parentId: Long?,
        /** A post's several pictures (multipleImages), when it has more than one. */
        val images: List<String>? = null
    )
    class Announcement(val channelId: Long, val articleId: Long, var isPinned: Boolean)
    class Popular(val key: String, val name: String, val marketType: Int, val ranking: Int)
    class Report(val articleId: Long, val reporter: Long, val reason: String)

    private val channels = seed.channels.associateBy { it.channelId }
    private val clubs = seed.clubs.associateBy { it.channelId }
    private val posts = seed.articles.associateByTo(LinkedHashMap()) { it.id }
    private val announcements = seed.announcements.toMutableList()
    private val stockNames = seed.stockNames
    private val popularStocks = seed.popularStocks
    private val blackLists = mutableMapOf<Long, MutableSet<Long>>()
    val reports = mutableListOf<Report>()
    private val likes = mutableMapOf<Long, MutableSet<Long>>()
    private val collectors = mutableMapOf<Long, MutableSet<Long>>()
    private val deleted = mutableSetOf<Long>()
    private var nextId = (posts.keys.maxOrNull() ?: 0L) + 1

    /** The member's forum channel (ocean.json), the one id the member has across the stand-in's groups. */
    fun channelOf(memberId: Long) = channels.values.firstOrNull { it.memberId == memberId }?.channelId ?: memberId

    private fun likesOf(id: Long) = likes.getOrPut(id) { mutableSetOf() }

    private fun collectorsOf(id: Long) = collectors.getOrPut(id) { mutableSetOf() }

    private fun isManager(club: Club, channelId: Long) = channelId == club.creator || channelId in club.managers

    private fun liveReplies(articleId: Long) = posts.values.filter { it.parentId == articleId && it.id !in deleted }

    private fun author(channelId: Long): AuthorInfo? {
        val channel = channels[channelId] ?: clubs[channelId]?.let { Channel(it.channelId, 0, it.name, it.image, false) } ?: return null
        return AuthorInfo(channel.channelId, channel.name, channel.memberId, 1, channel.image, null)
    }

    private fun Post.toArticle(viewer: Long, need: Set<NeedInfo>): Article = Article(
        articleId = id,
        authorInfo = author(author).takeIf { NeedInfo.AuthorInfo in need },
        content = content,
        contentImage = image.takeIf { NeedInfo.ContentImage in need },
        multipleImages = images.takeIf { NeedInfo.ContentImage in need },
        contentVideoUrl = videoUrl.takeIf { NeedInfo.ContentVideoUrl in need },
        sourceUrl = sourceUrl.takeIf { NeedInfo.SourceUrl in need },
        stockTags = stockTags?.map { Article.StockTagInfo(it, stockNames[it]) }?.takeIf { NeedInfo.StockTags in need },
        createTime = createTime,
        isLiked = (viewer in likesOf(id)).takeIf { NeedInfo.IsLikedAndIsDisliked in need },
        isCollected = (viewer in collectorsOf(id)).takeIf { NeedInfo.IsCollected in need },
        likeCount = likesOf(id).size.takeIf { NeedInfo.LikeCount in need },
        replyCount = liveReplies(id).size.takeIf { NeedInfo.ReplyCount in need }
    )

    private fun Post.toComment(viewer: Long) = Comment(
        id, OceanArticleType.ArticleReply, author(author), content, image, videoUrl, createTime,
        likesOf(id).size, true, viewer in likesOf(id), false, 0
    )

    private fun needInfo(call: Call): Set<NeedInfo> =
        call.query("needInfo").orEmpty().split(",").mapNotNull { name -> NeedInfo.values().firstOrNull { it.name == name } }.toSet()

    private fun ids(value: String?) = value.orEmpty().split(",").mapNotNull { it.toLongOrNull() }

    private fun livePost(id: Long) = posts[id]?.takeIf { it.id !in deleted }

    fun answer(call: Call): MockResponse? {
        val memberId = Members.of(call)?.id ?: return error(401, 401, "unauthorized")
        val viewer = channelOf(memberId)
        val path = call.path
        val seg = call.path.split("/")
        return when {
            path == "ocean/api/Channel/LatestArticles" -> {
                val base = call.query("baseArticleId")!!.toLong()
                val fetchPrev = call.query("isFetchPrev").toBoolean()
                val inChannels = ids(call.query("channelIds")).toSet()
                val need = needInfo(call)
                val candidates = posts.values.filter { it.parentId == null && it.id !in deleted && it.channelId in inChannels }
                    .filter { base == 0L || if (fetchPrev) it.id > base else it.id < base }
                    .sortedByDescending { it.id }
                val page = if (fetchPrev && base != 0L) candidates.takeLast(call.query("fetchCount")!!.toInt())
                else candidates.take(call.query("fetchCount")!!.toInt())
                ok(GetChannelLatestArticleResponse(page.map { it.toArticle(viewer, need) }))
            }
            path == "ocean/api/Channel/SimpleInfo" -> ok(GetSimpleChannelInfoResponse(
                ids(call.query("channelIds")).mapNotNull { id -> author(id)?.let { ChannelInfo.MemberChannelInfo(it.channelId, it.channelName, it.image) } }
            ))
            path == "ocean/api/Channel/PhoneAuthentication" -> ok(HadPhoneAuthenticationResponse(
                ids(call.query("channelIds")).mapNotNull { id -> channels[id]?.let { HadPhoneAuthenticationResponse.PhoneAuthentication(id, it.phoneAuthenticated) } }
            ))
            path == "ocean/api/Article/RelevantComments" -> {
                val fetch = call.query("fetch")!!.toInt()
                ok(GetRelevantCommentsResponse(ids(call.query("articleIds")).map { id ->
                    RelevantComment(id, liveReplies(id).sortedBy { it.id }.takeLast(fetch).map {
                        RelevantComment.Reply(it.id, it.author, it.content, it.image, it.createTime)
                    })
                }))
            }
            path == "ocean/api/BlackList" -> ok(GetBlackListResponse(blackLists[viewer].orEmpty().toList()))
            seg.size == 4 && seg[2] == "BlackList" -> {
                val added = blackLists.getOrPut(viewer) { mutableSetOf() }.add(seg[3].toLong())
                ok(SuccessResult(added))
            }
            seg.size >= 4 && seg[2] == "Channel" && seg.getOrNull(4) == "Managers" -> {
                val club = clubs[seg[3].toLong()] ?: return error(404, 404, "club not found")
                fun info(id: Long) = author(id)?.let { ManagerInfo(it.channelId, it.channelName, it.image) }
                ok(GetManagerList(info(club.creator), club.managers.map { info(it) }))
            }
            seg.size >= 4 && seg[0] == "ocean" && seg[2] == "Article" -> article(call, viewer, seg[3].toLong(), seg.getOrNull(4))
            seg.size == 5 && seg[2] == "Club" -> club(call, viewer, seg[3].toLong(), seg[4])
            path == "mobileocean/api/Article" -> createArticle(call, viewer)
            seg.size == 5 && seg[0] == "mobileocean" && seg[4] == "Reply" -> reply(call, viewer, seg[3].toLong())
            seg.size == 5 && seg[0] == "mobileocean" && seg[4] == "Like" -> {
                val post = livePost(seg[3].toLong()) ?: return ok(mapOf("IsSuccess" to false, "detail" to mapOf("code" to 404, "message" to "article not found")))
                likesOf(post.id).add(viewer)
                ok(mapOf("IsSuccess" to true))
            }
            path == "mobileocean/api/PopularStocks" -> {
                // 0 asks for the default market, Taiwan (1): the custom-group search sends it.
                val market = call.query("marketType")!!.toInt().takeIf { it != 0 } ?: 1
                val stocks = popularStocks.filter { it.marketType == market }.sortedBy { it.ranking }
                    .take(call.query("count")!!.toInt()).map { PopularStock(it.name, it.key, it.ranking) }
                ok(PopularStockCollection(stocks, 300))
            }
            else -> null
        }
    }

    private fun article(call: Call, viewer: Long, articleId: Long, action: String?): MockResponse {
        // The author's own post deleted again (its page deletes it, then the board it was opened from) is deleted as before.
        if (call.method == "DELETE" && action == null && articleId in deleted && posts[articleId]?.author == viewer) return ok(SuccessResult(true))
        val post = livePost(articleId) ?: return error(404, 404, "article not found")
        return when (action) {
            null -> if (call.method == "DELETE") {
                val club = clubs[post.channelId]
                val parentClub = post.parentId?.let { posts[it] }?.let { clubs[it.channelId] }
                if (post.author != viewer && club?.let { isManager(it, viewer) } != true && parentClub?.let { isManager(it, viewer) } != true) {
                    return error(403, 403, "only the author or a manager may delete")
                }
                deleted.add(articleId)
                ok(SuccessResult(true))
            } else {
                val need = needInfo(call)
                ok(GetSingleArticleResponseBody(GetSingleArticleResponseBody.Data(
                    post.toArticle(viewer, need), liveReplies(articleId).sortedBy { it.id }.map { it.toComment(viewer) }
                )))
            }
            "Comments" -> {
                val upper = call.query("upperBoundArticleId")!!.toLong()
                val page = liveReplies(articleId).filter { upper <= 0 || it.id < upper }.sortedBy { it.id }
                    .takeLast(call.query("pageSize")!!.toInt())
                ok(GetCommentsResponse(page.map { it.toComment(viewer) }))
            }
            "Impeach" -> {
                val reason = call.query("reason").orEmpty()
                if (reason.isBlank()) return error(400, 400, "reason is required")
                val first = reports.none { it.articleId == articleId && it.reporter == viewer }
                if (first) reports.add(Report(articleId, viewer, reason))
                ok(SuccessResult(first))
            }
            "Collect" -> {
                val changed = if (call.query("isCollect").toBoolean()) collectorsOf(articleId).add(viewer) else collectorsOf(articleId).remove(viewer)
                ok(SuccessResult(changed))
            }
            else -> error(404, 404, "not found")
        }
    }

    private fun club(call: Call, viewer: Long, channelId: Long, action: String): MockResponse {
        val club = clubs[channelId] ?: return error(404, 404, "club not found")
        return when (action) {
            "IsJoined" -> ok(HasJoinedClubComplete(isManager(club, viewer) || viewer in club.members))
            "Announcements" -> when (call.method) {
                "GET" -> ok(AnnouncementListResponse(
                    announcements.filter { it.channelId == channelId }.sortedByDescending { it.isPinned }.mapNotNull { announcement ->
                        livePost(announcement.articleId)?.let { AnnouncementResult(it.toArticle(viewer, NeedInfo.values().toSet()), announcement.isPinned) }
                    }
                ))
                else -> {
                    if (!isManager(club, viewer)) return error(403, 403, "only the creator or a manager may change announcements")
                    val articleId = call.query("articleId")!!.toLong()
                    val existing = announcements.firstOrNull { it.channelId == channelId && it.articleId == articleId }
                    if (call.method == "DELETE") {
                        ok(IsRemoveAnnouncementSuccessResponse(announcements.remove(existing)))
                    } else {
                        if (livePost(articleId)?.channelId != channelId) return error(400, 400, "article is not in this club")
                        val pinned = call.query("isPinned").toBoolean()
                        existing?.isPinned = pinned
                        if (existing == null) announcements.add(Announcement(channelId, articleId, pinned))
                        ok(IsCreateOrUpdateSuccessResponse(true))
                    }
                }
            }
            else -> error(404, 404, "not found")
        }
    }

    private fun createArticle(call: Call, viewer: Long): MockResponse {
        val form = call.formParts()
        val club = clubs[form["clubChannelId"]?.toLongOrNull()]
            ?: return ok(CreateArticleResponse(false, "club not found", null))
        if (!isManager(club, viewer) && viewer !in club.members) {
            return ok(CreateArticleResponse(false, "only club members may post", null))
        }
        val asClub = form["useClubToPost"].toBoolean()
        if (asClub && !isManager(club, viewer)) {
            return ok(CreateArticleResponse(false, "only the creator or a manager may post as the club", null))
        }
        val id = nextId++
        posts[id] = Post(
            id, club.channelId, if (asClub) club.channelId else viewer, form["content"].orEmpty(),
            call.fileNames().firstOrNull()?.let { "https://mobile.service.example/images/$id/$it" },
            form["videoUrl"], form["sourceUrl"],
            form["stockTags"]?.split(",")?.map { it.substringBefore(":") }, System.currentTimeMillis() / 1000, null
        )
        return ok(CreateArticleResponse(true, null, id))
    }

    private fun reply(call: Call, viewer: Long, articleId: Long): MockResponse {
        livePost(articleId)?.takeIf { it.parentId == null }
            ?: return ok(ReplyArticleResponse(false, null, 404, 404))
        val form = call.formParts()
        val id = nextId++
        posts[id] = Post(
            id, 0, viewer, form["content"].orEmpty(),
            call.fileNames().firstOrNull()?.let { "https://mobile.service.example/images/$id/$it" },
            null, null, null, System.currentTimeMillis() / 1000, articleId
        )
        return ok(ReplyArticleResponse(true, id, 0, 0))
    }
}
