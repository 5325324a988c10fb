// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * The chat server of the community's live rooms (the TalkService client): every call is a GET or
 * POST to `CMTalk/Ashx/ChatRoom.ashx` with an `action`, but the new-message poll, which goes to
 * `CMTalk/Ashx/polling.ashx`. Rooms and stickers are seeded from talk.json; the member is the one
 * whose guid the call carries. Answers carry `ResponseCode` 1 (the poll: 0), or another code and `ResponseMsg`.
 *
 * A room's status code is the id of its latest message: a poll with an older one gets the messages
 * after it at once; a poll that is up to date is answered after a second with none (the real
 * server holds it until something is posted); a poll with 0 (the client knows nothing yet) gets
 * the current status code and no messages.
 */
object TalkGroup : ServiceGroup("www.forum-service.example", "CMTalk/") {
    class Seed(val rooms: List<Room>, val stickers: List<StickerFolder>)
    class Room(
        val roomId: Int, val description: String, val liveUrl: String, val roomType: Int, val creator: String,
        val creatorMemberId: Long, val messages: List<SeedMessage>
    )
    class SeedMessage(val memberId: Long, val type: Int, val text: String, val image: String?, val createTime: Long)
    class StickerFolder(val FolderIcon: String, val StickerUrls: List<String>)

    /** A message as the server keeps it. */
    class Posted(val id: Long, val memberId: Long, val type: Int, val text: String, val image: String, val thumbnail: String, val createTime: Long)

    private class RoomState(val room: Room) {
        val messages = mutableListOf<Posted>()
        val joined = mutableSetOf<Long>()
    }

    private lateinit var seed: Seed
    private val rooms = mutableMapOf<Int, RoomState>()
    private var nextId = 1L
    /** The names of the images posted, in order. */
    val uploads = mutableListOf<String>()

    override fun reset() {
        seed = Gson().fromJson(File(StandInServer.dir, "data/talk.json").readText(), Seed::class.java)
        rooms.clear()
        uploads.clear()
        nextId = 1L
        seed.rooms.forEach { room ->
            rooms[room.roomId] = RoomState(room).apply {
                room.messages.forEach { m -> messages += Posted(nextId++, m.memberId, m.type, m.text, m.image.orEmpty(), m.image.orEmpty(), m.createTime) }
            }
        }
    }

    /** The messages of a room (for tests). */
    fun messages(roomId: Int): List<Posted> = rooms[roomId]?.messages.orEmpty()

    override fun admin(action: String, args: com.google.gson.JsonObject): Any? = when (action) {
        "talkMessages" -> messages(args.get("roomId").asInt).map { mapOf("memberId" to it.memberId, "type" to it.type, "text" to it.text, "image" to it.image) }
        else -> null
    }

    override fun answer(call: Call): MockResponse? {
        val path = call.path.removePrefix(prefix)
        if (path.startsWith("images/") || path.startsWith("stickers/")) return ImagesGroup.answer(call)
        val parts = call.multipart()
        val form = parts.filter { it.second == null }.associate { it.first to it.third }
        val files = parts.filter { it.second != null }.associate { it.first to it.second!! }
        fun param(name: String) = form[name] ?: call.param(name)
        val action = param("action") ?: param("Action")
        if (path == "Ashx/ChatRoom.ashx" && action == "GetAllStickers") {
            return ok(mapOf("Stickers" to seed.stickers, "ResponseCode" to 1, "ResponseMsg" to ""))
        }
        val member = Members.members.firstOrNull { it.guid == param("guid") && !it.isGuest }
            ?: return failure(-2, "請先登入會員")
        return when (path) {
            "Ashx/polling.ashx" -> if (action == "GetRoomNewMsgInfo") poll(member, param("roomIds").orEmpty(), param("statusCodes").orEmpty()) else null
            "Ashx/ChatRoom.ashx" -> chatRoom(action, member, files, ::param)
            else -> null
        }
    }

    private fun chatRoom(action: String?, member: Members.Member, files: Map<String, String>, param: (String) -> String?): MockResponse? {
        if (action == "viewerCount") {
            val room = rooms.values.firstOrNull { it.room.liveUrl == param("videoUrl") }
            return ok(mapOf("Count" to (room?.joined?.size ?: 0), "ResponseCode" to 1, "ResponseMsg" to ""))
        }
        val room = param("roomId")?.toIntOrNull()?.let { rooms[it] } ?: return failure(-4, "聊天室不存在")
        return when (action) {
            "CheckRoomAuth" -> ok(mapOf("HasAuth" to true, "IsJoin" to (member.id in room.joined), "ResponseCode" to 1, "ResponseMsg" to ""))
            "JoinRoom" -> { room.joined += member.id; success() }
            "GetRoomBeginningMessagesV2" -> {
                if (member.id !in room.joined) return failure(-3, "尚未加入聊天室")
                ok(mapOf(
                    "Description" to room.room.description, "LiveUrl" to room.room.liveUrl, "RoomType" to room.room.roomType,
                    "IsJoin" to true, "IsVerify" to true, "VerifyStatus" to 2, "MemberCount" to room.joined.size,
                    "OnlineMemberCount" to room.joined.size, "Creator" to room.room.creator,
                    "Position" to if (member.id == room.room.creatorMemberId) 3 else 1,
                    "AdditionalMessages" to emptyList<Any>(),
                    "LastMessages" to room.messages.takeLast(PAGE).map { it.json(member, room) },
                    "StatusCode" to status(room), "ResponseCode" to 1, "ResponseMsg" to ""
                ))
            }
            "GetOldMessage" -> {
                if (member.id !in room.joined) return failure(-3, "尚未加入聊天室")
                val first = param("firstMessageId")?.toLongOrNull() ?: return failure(-1, "firstMessageId is required")
                ok(mapOf("ReadMessages" to room.messages.filter { it.id < first }.takeLast(PAGE).map { it.json(member, room) }, "ResponseCode" to 1, "ResponseMsg" to ""))
            }
            "PostMessage" -> {
                if (member.id !in room.joined) return failure(-3, "尚未加入聊天室")
                val now = System.currentTimeMillis() / 1000
                when (param("messageType")) {
                    "1" -> {
                        val text = param("message")?.takeIf { it.isNotBlank() } ?: return failure(-1, "message is required")
                        room.messages += Posted(nextId++, member.id, 1, text, "", "", now)
                    }
                    "2" -> {
                        val image = files["Image"] ?: return failure(-1, "Image is required")
                        uploads += image
                        val url = "https://www.forum-service.example/CMTalk/images/${uploads.size}/$image"
                        room.messages += Posted(nextId++, member.id, 2, "", url, url, now)
                    }
                    "4" -> {
                        val sticker = param("stickerUrl")?.takeIf { url -> seed.stickers.any { url in it.StickerUrls } }
                            ?: return failure(-1, "unknown sticker")
                        room.messages += Posted(nextId++, member.id, 4, "", sticker, sticker, now)
                    }
                    else -> return failure(-1, "unknown messageType")
                }
                success()
            }
            else -> null
        }
    }

    /** The parts of a multipart call: (name, file name or null, text); none for other calls. */
    private fun Call.multipart(): List<Triple<String, String?, String>> {
        val boundary = header("Content-Type")?.takeIf { it.startsWith("multipart/") }?.substringAfter("boundary=", "")
        if (boundary.isNullOrEmpty()) return emptyList()
        val reader = MultipartReader(Buffer().writeUtf8(body), boundary)
        return generateSequence { reader.nextPart() }.map { part ->
            val disposition = part.headers["Content-Disposition"].orEmpty()
            fun field(key: String) = Regex("$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            Triple(field("name").orEmpty(), field("filename"), part.body.readUtf8())
        }.toList()
    }

    private fun poll(member: Members.Member, roomIds: String, statusCodes: String): MockResponse {
        val ids = roomIds.split(',').mapNotNull { it.trim().toIntOrNull() }
        val codes = statusCodes.split(',').map { it.trim().toLongOrNull() ?: 0L }
        var waiting = true
        val infos = ids.mapIndexed { i, id ->
            val room = rooms[id] ?: return@mapIndexed mapOf("RoomId" to id, "ResponseCode" to -4, "StatusCode" to 0)
            val known = codes.getOrElse(i) { 0L }
            val unread = if (known == 0L || member.id !in room.joined) emptyList() else room.messages.filter { it.id > known }
            if (unread.isNotEmpty() || known == 0L || known != status(room).toLong()) waiting = false
            mapOf(
                "RoomId" to id, "StatusCode" to status(room), "NotificationType" to 0, "ResponseCode" to 1,
                "OnlineMemberCount" to room.joined.size, "UnReadMessages" to unread.map { it.json(member, room) }
            )
        }
        val answer = ok(mapOf("IsStopPolling" to false, "RoomInfos" to infos, "IsSuccess" to true, "ResponseCode" to 0, "ResponseMsg" to ""))
        return if (waiting) answer.setBodyDelay(1, TimeUnit.SECONDS) else answer
    }

    private fun status(room: RoomState): Int = (room.messages.lastOrNull()?.id ?: 0L).toInt()

    private fun Posted.json(viewer: Members.Member, room: RoomState): Map<String, Any> {
        val author = Members.members.firstOrNull { it.id == memberId }
        return mapOf(
            "MessageId" to id, "MessageType" to type, "MemberPK" to memberId.toInt(),
            "NickName" to (author?.nickname ?: room.room.creator), "MemberImage" to (author?.image ?: ""),
            "SpeakerType" to when (memberId) { viewer.id -> 3; room.room.creatorMemberId -> 2; else -> 1 },
            "ImageName" to image, "Message" to text, "ThumbnialHeight" to if (type == 2) 200 else 0,
            "ThumbnialName" to thumbnail, "ThumbnialWidth" to if (type == 2) 200 else 0, "CreateTime" to createTime,
            "ShareRoomId" to 0, "ShareRoomName" to "", "TargetMemberPK" to 0, "TargetNickName" to "", "IsPrivate" to false,
            "LikeCount" to 0, "IsLiked" to false, "BrokerageId" to "", "CommKey" to "", "Url" to ""
        )
    }

    private fun success() = ok(mapOf("ResponseCode" to 1, "ResponseMsg" to ""))

    private fun failure(code: Int, message: String) = ok(mapOf("ResponseCode" to code, "ResponseMsg" to message))

    private const val PAGE = 20
}
