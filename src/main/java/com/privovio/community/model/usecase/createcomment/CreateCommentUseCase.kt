/*
 * Posts a text-only comment on a note through NoteExtensionWeb, then builds a local Comment from
 * the sent text, the server's comment index and the current member's profile. A failed server call
 * makes the whole Result fail, but a failed profile lookup does not.
 */
package com.privovio.community.model.usecase.createcomment

import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import com.privovio.community.model.profile.ProfileRepository
import com.privovio.community.model.usecase.getcomment.Comment
import java.util.Calendar

class CreateCommentUseCase constructor(
    private val profileRepository: ProfileRepository,
    private val noteExtensionWeb: NoteExtensionWeb,
    private val memberId: Long
) {

    /**
     * runCatching turns any exception, including the one from getOrThrow, into Result.failure.
     */
    suspend operator fun invoke(noteId: Long, content: String): Result<Comment> =
        runCatching {
            val createAt = Calendar.getInstance().timeInMillis
            val response = noteExtensionWeb
                .createComment(
                    noteId = noteId,
                    createTime = createAt,
                    contentText = content,
                    contentImageUrl = null
                )
                .getOrThrow()

            // If the response has no index, the comment's id falls back to 0.
            val commentId = response.commentIndex ?: 0L
            // If this lookup fails, or no member is found, name and image stay empty.
            val member = profileRepository.getMemberInfo(listOf(memberId)).getOrNull()?.firstOrNull()

            // The returned createTime is read from the clock again, after both calls, rather than
            // reusing createAt.
            Comment(
                id = commentId,
                memberId = memberId,
                authorName = member?.nickname.orEmpty(),
                authorImage = member?.avatarImage.orEmpty(),
                createTime = Calendar.getInstance().timeInMillis,
                contentText = content,
                contentImage = "",
                isUser = true
            )
        }
}
