// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentRequestBody
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentResponseBody
import com.privovio.backend2.note_extension.service.api.getnotecommentcount.GetCommentCountByNoteIdsResponseBody
import com.privovio.backend2.note_extension.service.api.getreplylistbyid.GetCommentListByNoteIdResponseBody
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import okhttp3.mockwebserver.MockResponse

/**
 * Stand-in of the notes and note-extension services: notes by tags and co-authors, and the
 * comments on notes, seeded from notes.json.
 */
class NotesState(seed: Seed) {

    class Seed(val notes: List<SeedNote>, val comments: List<SeedComment>)
    class SeedNote(
        val noteId: Long, val title: String, val image: String, val createTime: Long, val price: Int,
        val viewCount: Int, val coAuthorId: Long, val coAuthorName: String, val tags: List<GetNotesByCoAuthorIdsResponseBody.Tag>
    )
    class SeedComment(val id: Long, val noteId: Long, val memberId: Long, val createTime: Long, val contentText: String?, val contentImage: String?)

    private val notes = seed.notes.sortedByDescending { it.noteId }
    private val comments = seed.comments.toMutableList()
    private val deleted = mutableSetOf<Long>()
    private var nextCommentId = (comments.maxOfOrNull { it.id } ?: 0L) + 1

    private fun page(base: Long, count: Int, filter: (SeedNote) -> Boolean) =
        notes.filter { (base <= 0 || it.noteId < base) && filter(it) }.take(count)

    fun answer(call: Call): MockResponse? {
        val memberId = Members.of(call)?.id ?: return error(401, 401, "unauthorized")
        val seg = call.path.split("/")
        return when {
            call.path == "notes/api/Notes/ByTags" -> {
                val tags = call.query("tags").orEmpty().split(",").filter { it.isNotEmpty() }
                ok(page(call.query("baseNoteId")!!.toLong(), call.query("fetchCount")!!.toInt()) { note ->
                    tags.isEmpty() || note.tags.any { it.name in tags }
                }.map { Note(it.noteId, it.title, it.image, it.createTime, it.price, it.viewCount, it.coAuthorName) })
            }
            call.path == "notes/api/Notes/ByCoAuthorIds" -> {
                val authors = call.query("coAuthorIds").orEmpty().split(",").mapNotNull { it.toLongOrNull() }
                ok(GetNotesByCoAuthorIdsResponseBody(
                    page(call.query("baseNoteId")!!.toLong(), call.query("fetchCount")!!.toInt()) { it.coAuthorId in authors }
                        .map { GetNotesByCoAuthorIdsResponseBody.Note(it.noteId, it.title, it.image, it.createTime, it.price, it.viewCount, it.coAuthorName, it.tags) }
                ))
            }
            call.path == "noteextension/api/Note/CommentCount" -> ok(
                call.query("noteIds").orEmpty().split(",").mapNotNull { it.toLongOrNull() }.map { noteId ->
                    val ofNote = comments.filter { it.noteId == noteId }
                    GetCommentCountByNoteIdsResponseBody.CommentCount(noteId, ofNote.size, ofNote.count { it.id in deleted })
                }
            )
            seg.size >= 5 && seg[0] == "noteextension" && seg[4] == "Comment" -> {
                val noteId = seg[3].toLong()
                if (notes.none { it.noteId == noteId }) return error(404, 404, "note not found")
                when {
                    call.method == "GET" -> {
                        val lastId = call.query("lastId")!!.toLong()
                        ok(comments.filter { it.noteId == noteId && (lastId < 0 || it.id < lastId) }
                            .sortedByDescending { it.id }.take(call.query("count")!!.toInt())
                            .map {
                                GetCommentListByNoteIdResponseBody.Comment(
                                    it.id, it.memberId, it.createTime,
                                    GetCommentListByNoteIdResponseBody.Content(it.contentText, it.contentImage),
                                    true.takeIf { _ -> it.id in deleted }
                                )
                            })
                    }
                    call.method == "POST" -> {
                        val body = contentGson.fromJson(call.body, CreateCommentRequestBody::class.java)
                        if (body.content.contentText.isNullOrBlank() && body.content.contentImageUrl.isNullOrBlank()) {
                            return error(400, 400, "empty comment")
                        }
                        // The app sends the time in seconds and reads comments' times in milliseconds.
                        val comment = SeedComment(nextCommentId++, noteId, memberId, body.createTime * 1000, body.content.contentText, body.content.contentImageUrl)
                        comments.add(comment)
                        ok(CreateCommentResponseBody(comment.id))
                    }
                    else -> {
                        val comment = comments.firstOrNull { it.noteId == noteId && it.id == seg.getOrNull(5)?.toLongOrNull() && it.id !in deleted }
                            ?: return error(404, 404, "comment not found")
                        if (comment.memberId != memberId) return error(403, 403, "only the author may delete a comment")
                        deleted.add(comment.id)
                        noContent()
                    }
                }
            }
            else -> null
        }
    }
}
