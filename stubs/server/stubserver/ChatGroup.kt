// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.privovio.backend2.chat.service.api.gethistorymessage.response.RawMessage
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the chat room service: room history and photo upload, seeded from chat.json.
 */
class ChatState(seed: Seed) {

    class Seed(val rooms: List<Room>)
    class Room(val roomId: Long, val members: List<Long>, val messages: List<RawMessage>)

    private val rooms = seed.rooms.associateBy { it.roomId }
    val uploads = mutableListOf<String>()

    fun answer(call: Call): MockResponse? {
        val seg = call.path.split("/")
        if (seg.getOrNull(0) != "chat") return null
        if (call.path == "chat/api/v1/Image") {
            val name = call.fileNames().firstOrNull() ?: return error(400, 400, "formFile is required")
            uploads.add(name)
            return ok(mapOf("imageUrl" to "https://mobile.service.example/chat/images/${uploads.size}/$name"))
        }
        val memberId = Members.of(call)?.id ?: return error(401, 401, "unauthorized")
        if (seg.size != 7 || seg[3] != "Room" || seg[5] != "History") return null
        val room = rooms[seg[4].toLong()] ?: return error(404, 404, "room not found")
        if (memberId !in room.members) return error(403, 403, "not a member of the room")
        val start = call.query("startTime")?.toLong()
        val end = call.query("endTime")?.toLong()
        val inPeriod = room.messages.filter { (start == null || it.createTime!! >= start) && (end == null || it.createTime!! <= end) }
            .sortedBy { it.createTime }
        val count = call.query("fetchCount")!!.toInt()
        return ok(
            when (seg[6]) {
                "Oldest" -> inPeriod.take(count)
                else -> inPeriod.reversed().take(count)
            }
        )
    }
}
