// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.JsonObject
import com.privovio.backend2.forumocean.service.api.article.create.CreateArticleResponseBody
import com.privovio.backend2.forumocean.service.api.comment.create.CreateCommentResponseBody
import com.privovio.backend2.forumocean.service.api.group.v2.Group
import com.privovio.backend2.forumocean.service.api.group.v2.GroupMember2
import com.privovio.backend2.forumocean.service.api.group.v2.MemberRoles
import com.privovio.backend2.forumocean.service.api.notifysetting.NotifyPushSetting
import com.privovio.backend2.forumocean.service.api.rating.MemberRatingCounter
import com.privovio.backend2.forumocean.service.api.rating.OthersRatingComment
import com.privovio.backend2.forumocean.service.api.rating.RatingComment
import com.privovio.backend2.forumocean.service.api.relationship.getrelationshipwithme.RelationshipWithMe
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.interactive.ReactionInfo
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the forum service (forumservice.example): articles with comments, reactions,
 * bookmarks, reports and pins; follows and blocks; push settings; groups whose members hold
 * roles; ratings of creators. Seeded from forumocean.json. Calls it does not keep state for
 * answer 404.
 */
class ForumOceanState(seed: Seed) {

    class Seed(val articles: List<SeedArticle>, val groups: List<SeedGroup>, val pushSettings: List<NotifyPushSetting>, val follows: List<List<Long>>)
    class SeedArticle(val id: Long, val creatorId: Long, val text: String, val createTime: Long)
    class SeedGroup(val id: Long, val name: String, val members: Map<String, List<Int>>)
    class Comment(val index: Long, val creatorId: Long, val text: String?, val createTime: Long)
    class Rating(val creatorId: Long, val memberId: Long, val rating: Int, val comment: String, val createTime: Long)

    /** Roles that may change other members' roles: owner and admin. */
    private val managingRoles = setOf(2, 4)

    private val articles = seed.articles.associateByTo(LinkedHashMap()) { it.id }
    private val groups = seed.groups.associateBy { it.id }
    private val groupRoles = seed.groups.associate { g -> g.id to g.members.entries.associateTo(LinkedHashMap()) { it.key.toLong() to it.value } }
    private val pushDefaults = seed.pushSettings
    private val pushSettings = mutableMapOf<Long, MutableMap<String, NotifyPushSetting>>()
    private val follows = seed.follows.map { it[0] to it[1] }.toMutableSet()
    private val blocks = mutableSetOf<Pair<Long, Long>>()
    private val reactions = mutableMapOf<Long, LinkedHashMap<Long, Int>>()
    private val collections = mutableSetOf<Pair<Long, Long>>()
    private val pinned = mutableSetOf<Long>()
    private val comments = mutableMapOf<Long, MutableList<Comment>>()
    private val deletedComments = mutableSetOf<Pair<Long, Long>>()
    val reports = mutableSetOf<Triple<Long, Long, Long?>>()
    private val ratings = mutableListOf<Rating>()
    private var nextId = (articles.keys.maxOrNull() ?: 0L) + 1

    private fun JsonObject.long(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asLong
    private fun JsonObject.int(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asInt
    private fun JsonObject.longs(name: String) = getAsJsonArray(name)?.map { it.asLong }.orEmpty()
    private fun <T> List<T>.page(body: JsonObject) = drop(body.int("offset") ?: 0).take(body.int("fetch") ?: size)

    private fun relationship(me: Long, other: Long): Int {
        val iBlocked = me to other in blocks
        val blockedMe = other to me in blocks
        return when {
            iBlocked && blockedMe -> 6
            blockedMe -> 5
            iBlocked -> 4
            else -> (if (me to other in follows) 1 else 0) + (if (other to me in follows) 2 else 0)
        }
    }

    private fun articleJson(id: Long, viewer: Long) = articles[id]?.let { article ->
        mapOf(
            "id" to article.id, "creatorId" to article.creatorId, "text" to article.text, "createTime" to article.createTime,
            "reactionCount" to reactions[id].orEmpty().values.groupingBy { it.toString() }.eachCount(),
            "isCollected" to (viewer to id in collections), "isPinned" to (id in pinned)
        )
    }

    private fun liveComments(articleId: Long) = comments[articleId].orEmpty().filter { articleId to it.index !in deletedComments }

    private fun notFound(what: String) = error(404, 404, "$what not found")

    fun answer(call: Call): MockResponse? {
        val seg = call.path.split("/")
        if (seg.size < 3 || seg[0] != "api" || seg[1] != "ForumOcean") return null
        val me = Members.of(call)?.id ?: return error(401, 401, "unauthorized")
        val body = if (call.body.isBlank()) JsonObject() else contentGson.fromJson(call.body, JsonObject::class.java)
        val articleId = body.long("articleId")
        val ok = noContent()
        return when (seg[2]) {
            "CreateArticle", "CreatePersonalArticle" -> {
                val text = body.get("text")?.asString
                if (text.isNullOrBlank()) return error(400, 400, "text is required")
                val id = nextId++
                articles[id] = SeedArticle(id, me, text, System.currentTimeMillis() / 1000)
                ok(CreateArticleResponseBody(id))
            }
            "GetArticle" -> articleJson(articleId!!, me)?.let { ok(it) } ?: notFound("article")
            "DeleteArticle" -> when (articles[articleId]?.creatorId) {
                null -> notFound("article")
                me -> ok.also { articles.remove(articleId) }
                else -> error(403, 403, "only the creator may delete the article")
            }
            "CreateArticleReaction", "DeleteArticleReaction", "GetArticleReactionDetail", "CreateCollection", "DeleteCollection",
            "CreateReport", "DeleteReport", "PinArticle", "UnpinArticle", "CreateComment", "GetComment", "DeleteComment" ->
                if (articles[articleId] == null) notFound("article") else article(seg[2], articleId!!, me, body)
            "Follow" -> ok.also { follows.add(me to body.long("memberId")!!) }
            "Unfollow" -> ok.also { follows.remove(me to body.long("memberId")!!) }
            "GetFollowingList" -> ok(follows.filter { it.first == body.long("memberId") }.map { it.second }.page(body))
            "GetFollowers" -> ok(follows.filter { it.second == body.long("memberId") }.map { it.first }.page(body))
            "GetRelationshipWithMe" -> ok(body.longs("memberIdList").map { RelationshipWithMe(it, relationship(me, it)) })
            "Block" -> ok.also { blocks.add(me to body.long("memberId")!!) }
            "Unblock" -> ok.also { blocks.remove(me to body.long("memberId")!!) }
            "GetBlockingList" -> ok(blocks.filter { it.first == me }.map { it.second }.page(body))
            "GetBlockers" -> ok(blocks.filter { it.second == me }.map { it.first }.page(body))
            "GetPushDefaultSetting" -> ok(pushDefaults)
            "GetUserNotifySetting" -> ok(pushDefaults.map { pushSettings[me]?.get(it.notifySettingKey) ?: it })
            "SetNotifySetting" -> {
                val key = body.get("notifyType").asString
                if (pushDefaults.none { it.notifySettingKey == key }) return notFound("push setting $key")
                pushSettings.getOrPut(me) { mutableMapOf() }[key] = NotifyPushSetting(key, body.get("subType")?.asString, body.get("enable").asBoolean)
                ok
            }
            "Join" -> {
                val roles = groupRoles[body.long("groupId")] ?: return notFound("group")
                roles.putIfAbsent(me, listOf(1))
                ok
            }
            "GetGroupV2", "LeaveGroup", "GetGroupMembers", "UpdateGroupMemberRoles", "GetGroupMemberRoles", "KickGroupMember" -> {
                val groupId = body.long("groupId")
                val roles = groupRoles[groupId] ?: return notFound("group")
                group(seg[2], groups.getValue(groupId!!), roles, me, body)
            }
            "ReviewUser" -> {
                val review = body.getAsJsonObject("request")
                val rating = review.get("rating").asInt
                if (rating !in 1..5) return error(400, 400, "rating must be 1 to 5")
                val creatorId = review.get("creatorId").asLong
                ratings.removeAll { it.creatorId == creatorId && it.memberId == me }
                ratings.add(Rating(creatorId, me, rating, review.get("comment").asString, System.currentTimeMillis() / 1000))
                ok("$creatorId:$me")
            }
            "GetMemberRatingCounter" -> ratings.filter { it.creatorId == body.long("memberId") }.let { list ->
                ok(MemberRatingCounter(list.size, list.map { it.rating }.average().takeIf { list.isNotEmpty() }))
            }
            "GetMemberRatingComments" -> {
                val list = ratings.filter { it.creatorId == body.long("memberId") }
                val sorted = when (body.get("sortType").asString) {
                    "HighestRating" -> list.sortedByDescending { it.rating }
                    "LowestRating" -> list.sortedBy { it.rating }
                    else -> list.sortedByDescending { it.createTime }
                }
                ok(sorted.page(body).map { OthersRatingComment(it.memberId, it.rating, it.comment, it.createTime) })
            }
            "GetRatingComment" -> ratings.firstOrNull { it.creatorId == body.long("creatorId") && it.memberId == body.long("memberId") }
                ?.let { ok(RatingComment(it.creatorId, it.memberId, it.rating, it.comment)) } ?: notFound("rating")
            else -> error(404, 404, "${seg[2]} is not kept by the stand-in")
        }
    }

    private fun article(call: String, articleId: Long, me: Long, body: JsonObject): MockResponse {
        val ok = noContent()
        return when (call) {
            "CreateArticleReaction" -> {
                val type = body.get("type").asString.toIntOrNull() ?: return error(400, 400, "unknown reaction type")
                reactions.getOrPut(articleId) { LinkedHashMap() }[me] = type
                ok
            }
            "DeleteArticleReaction" -> ok.also { reactions[articleId]?.remove(me) }
            "GetArticleReactionDetail" -> {
                val types = body.getAsJsonArray("reactionTypeList").map { it.asString.toInt() }
                val skip = body.get("skipCount").asInt
                ok(reactions[articleId].orEmpty().filterValues { it in types }.entries.drop(skip)
                    .take(body.get("count").asInt).map { ReactionInfo(it.key, it.value) })
            }
            "CreateCollection" -> ok.also { collections.add(me to articleId) }
            "DeleteCollection" -> ok.also { collections.remove(me to articleId) }
            "CreateReport" -> if (reports.add(Triple(articleId, me, body.long("commentId")))) ok
            else error(409, 409, "already reported")
            "DeleteReport" -> ok.also { reports.remove(Triple(articleId, me, body.long("commentId"))) }
            "PinArticle", "UnpinArticle" -> if (articles[articleId]!!.creatorId != me) {
                error(403, 403, "only the creator may pin the article")
            } else ok.also { if (call == "PinArticle") pinned.add(articleId) else pinned.remove(articleId) }
            "CreateComment" -> {
                val list = comments.getOrPut(articleId) { mutableListOf() }
                val comment = Comment(list.size + 1L, me, body.get("text")?.asString, System.currentTimeMillis() / 1000)
                list.add(comment)
                ok(CreateCommentResponseBody(comment.index))
            }
            "GetComment" -> {
                val before = body.long("commentId")
                ok(liveComments(articleId).filter { before == null || it.index < before }
                    .takeLast(body.int("offsetCount") ?: Int.MAX_VALUE)
                    .map { CommentResponseBody(it.index, it.creatorId, it.text, it.createTime) })
            }
            else -> {
                val index = body.long("commentIndex")!!
                val comment = liveComments(articleId).firstOrNull { it.index == index } ?: return notFound("comment")
                if (comment.creatorId != me) return error(403, 403, "only the author may delete the comment")
                deletedComments.add(articleId to index)
                ok
            }
        }
    }

    private fun group(call: String, group: SeedGroup, roles: LinkedHashMap<Long, List<Int>>, me: Long, body: JsonObject): MockResponse {
        val ok = noContent()
        val manages = roles[me].orEmpty().any { it in managingRoles }
        return when (call) {
            "GetGroupV2" -> ok(Group(group.id, group.name, roles.size))
            "LeaveGroup" -> if (roles.remove(me) != null) ok else error(400, 400, "not a member")
            "GetGroupMembers" -> {
                val wanted = body.getAsJsonArray("roles").map { it.asInt }
                ok(roles.filterValues { held -> held.any { it in wanted } }.entries.toList().page(body)
                    .map { GroupMember2(it.key, it.value) })
            }
            "GetGroupMemberRoles" -> roles[body.long("memberId")]?.let { ok(MemberRoles(it)) } ?: notFound("member")
            "UpdateGroupMemberRoles", "KickGroupMember" -> {
                val memberId = body.long("memberId")!!
                when {
                    !manages -> error(403, 403, "only the owner or an admin may do this")
                    memberId !in roles -> notFound("member")
                    call == "KickGroupMember" -> ok.also { roles.remove(memberId) }
                    else -> ok.also { roles[memberId] = body.getAsJsonArray("roleIds").map { it.asInt } }
                }
            }
            else -> notFound(call)
        }
    }
}
