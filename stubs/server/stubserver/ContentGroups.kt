// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.google.gson.Gson
import java.io.File
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

/**
 * The content service groups: ocean and mobile ocean, notes and note extension, media,
 * video channels, chat, portal and the forum service. Each keeps its state in a *State made
 * from its seed file under data/ at every reset.
 */
internal val contentGson = Gson()

private inline fun <reified T> seed(name: String): T = contentGson.fromJson(File(StandInServer.dir, "data/$name").readText(), T::class.java)

object OceanGroup : ServiceGroup("mobile.service.example", "ocean/") {
    lateinit var state: OceanState
    override fun reset() { state = OceanState(seed("ocean.json")) }
    override fun answer(call: Call) = state.answer(call)
}

object MobileOceanGroup : ServiceGroup("mobile.service.example", "mobileocean/") {
    override fun answer(call: Call) = OceanGroup.state.answer(call)
}

object NotesGroup : ServiceGroup("mobile.service.example", "note") {
    private lateinit var state: NotesState
    override fun reset() { state = NotesState(seed("notes.json")) }
    override fun answer(call: Call) = state.answer(call)
}

object MediaGroup : ServiceGroup("mobile.service.example", "media/") {
    private lateinit var state: MediaState
    override fun reset() { state = MediaState(seed("media.json")) }
    override fun answer(call: Call) = state.answer(call)

    /** setMediaPaid {memberId, mediaId}: the member bought the video (for a day). */
    override fun admin(action: String, args: com.google.gson.JsonObject): Any? = when (action) {
        "setMediaPaid" -> true.also { state.setPaid(args.get("memberId").asLong, args.get("mediaId").asLong) }
        else -> null
    }
}

object VideoChannelGroup : ServiceGroup("api.backend.example", "podcast/") {
    private lateinit var state: MediaState
    override fun reset() { state = MediaState(seed("media.json")) }
    override fun answer(call: Call) = state.answer(call)
}

object ChatGroup : ServiceGroup("mobile.service.example", "chat/") {
    private lateinit var state: ChatState
    override fun reset() { state = ChatState(seed("chat.json")) }
    override fun answer(call: Call) = state.answer(call)
}

object PortalGroup : ServiceGroup("mobile.service.example", "portal/") {
    private lateinit var state: PortalState
    override fun reset() { state = PortalState(seed("portal.json")) }
    override fun answer(call: Call) = state.answer(call)
}

object ForumOceanGroup : ServiceGroup("forumservice.example", "api/ForumOcean/") {
    private lateinit var state: ForumOceanState
    override fun reset() { state = ForumOceanState(seed("forumocean.json")) }
    override fun answer(call: Call) = state.answer(call)
}

internal fun text(body: String): MockResponse = MockResponse().setResponseCode(200).setBody(body)

/** The parts of a multipart form call: (name, file name or null, text). */
private fun Call.parts(): List<Triple<String, String?, String>> {
    val boundary = header("Content-Type")?.substringAfter("boundary=", "").orEmpty()
    if (boundary.isEmpty()) return emptyList()
    val reader = MultipartReader(Buffer().writeUtf8(body), boundary)
    return generateSequence { reader.nextPart() }.map { part ->
        val disposition = part.headers["Content-Disposition"].orEmpty()
        fun field(key: String) = Regex("$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        Triple(field("name").orEmpty(), field("filename"), part.body.readUtf8())
    }.toList()
}

internal fun Call.formParts(): Map<String, String> = parts().filter { it.second == null }.associate { it.first to it.third }

internal fun Call.fileNames(): List<String> = parts().mapNotNull { it.second }
