/*
 * Loads a note's comments in pages, newest first, from the note extension web service, and fills
 * in author names and avatars from the profile repository. loadFirstPage resets the paging state
 * and fetches from the top. loadNextPage then continues below the smallest comment id returned so
 * far, so loadFirstPage must run first for a note. Each load keeps fetching raw pages until
 * DEFAULT_PULL_SIZE non-deleted comments are gathered, id 1 is reached or the request cap is hit,
 * then sorts by id descending and updates the cursor and last-page flag. Work runs on the compute
 * dispatcher, and any exception comes back as a failed Result.
 */
package com.privovio.community.model.usecase.getcomment

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import com.privovio.backend2.note_extension.service.api.getreplylistbyid.GetCommentListByNoteIdResponseBody
import com.privovio.community.model.profile.ProfileRepository
import kotlinx.coroutines.withContext

/**
 * Implementation for [GetCommentUseCase].
 *
 * @param noteExtensionWeb The web service for getting comments.
 * @param profileRepository The repository for getting user info.
 * @param memberId The current user member id.
 * @param dispatcherProvider The dispatcher provider for coroutine.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class GetCommentUseCaseImpl(private val noteExtensionWeb: NoteExtensionWeb,
                            private val profileRepository: ProfileRepository,
                            private val memberId: Long,
                            private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()) :
    GetCommentUseCase {

    /**
     * The note identifier
     */
    private var noteId: Long = 0
    /**
     * Paging cursor holding the smallest id of the last non-empty page returned, which is its last
     * element because pages are sorted descending; it is zero until a page has been saved.
     */
    private var lastCommentId: Long = 0
    /**
     * Set once a page comes back empty or ends at comment id 1; only loadFirstPage clears it.
     */
    private var lastPageReached: Boolean = false
    /**
     * Counts entries into loadRemoteCommentsRecursively during the current load and is reset at
     * the start of each load, so LOAD_MORE_LIMIT caps requests per page, not per note.
     */
    private var remoteRecursiveCount = 0

    override val isLastPage: Boolean
        get() = lastPageReached

    override suspend fun loadFirstPage(noteId: Long): Result<List<Comment>> {
        return withContext(dispatcherProvider.compute()) {
            runCatching {
                // Reset all paging state so that a new note, or a refresh of the same one, starts
                // again from the newest comment.
                this@GetCommentUseCaseImpl.noteId = noteId
                lastCommentId = 0
                lastPageReached = false
                resetNextRemotePageRecursiveCount()

                val result = noteId.run {
                    val commentList = mutableListOf<GetCommentListByNoteIdResponseBody.Comment>()

                    // Get first remote page
                    val remoteCommentData = getRemoteFirstPage(this)

                    val filterNotDeleted = remoteCommentData.filterNotDeleted()

                    // The minimum is taken over the unfiltered page, so deleted comments still
                    // move the cursor down and are not requested again.
                    val remoteMinCommentId = remoteCommentData.findMinCommentId()

                    // The count is still zero here, so only the id and size decide: a first page
                    // with minimum id 300 and 12 visible comments keeps fetching below 300.
                    if (remoteMinCommentId.shouldLoadMore(filterNotDeleted)) {
                        commentList.addAll(
                            loadRemoteCommentsRecursively(
                                noteId = noteId,
                                lastCommentId = remoteMinCommentId,
                                prevCommentList = filterNotDeleted
                            )
                        )
                    } else {
                        commentList.addAll(filterNotDeleted)
                    }

                    commentList
                }.mapToComment().updateUserPropertyInComment().sortedByDescending {
                    it.id
                }

                result.run {
                    saveLastCommentId(this)
                    checkIsLastPage(this)
                }
                result
            }
        }
    }

    override suspend fun loadNextPage(): Result<List<Comment>> {
        return withContext(dispatcherProvider.compute()) {
            runCatching {
                resetNextRemotePageRecursiveCount()
                // An empty previous list always passes the size check, so a request is made unless
                // the cursor is already 1; in that case an empty list is returned and the
                // last-page flag gets set.
                loadRemoteCommentsRecursively(noteId = noteId,
                    lastCommentId = lastCommentId,
                    prevCommentList = emptyList()).mapToComment()
                    .updateUserPropertyInComment()
                    .sortedByDescending {
                        it.id
                    }.apply {
                        saveLastCommentId(this)
                        checkIsLastPage(this)
                    }
            }
        }
    }

    private fun resetNextRemotePageRecursiveCount() {
        remoteRecursiveCount = 0
    }

    private fun checkIsLastPage(list: List<Comment>) {
        if (list.isEmpty()) {
            lastPageReached = true
            return
        }

        val lastComment = list.lastOrNull()
        // Id 1 is treated as the oldest possible comment, so a page ending there leaves nothing
        // older to load.
        if (lastComment?.id == 1L) {
            lastPageReached = true
        }
    }

    private fun saveLastCommentId(list: List<Comment>) {
        // An empty page leaves the previous cursor in place.
        if (list.isNotEmpty()) {
            val lastComment = list.lastOrNull()
            lastCommentId = lastComment?.id ?: 1L
        }
    }

    /**
     * Get first page data from remote.
     *
     * @param noteId The note identifier.
     * @return [List] of [GetCommentListByNoteIdResponseBody.Comment].
     */
    private suspend fun getRemoteFirstPage(noteId: Long): List<GetCommentListByNoteIdResponseBody.Comment> {
        val dbCommentList = mutableListOf<GetCommentListByNoteIdResponseBody.Comment>()

        // The first request passes -1 as the cursor instead of an id taken from a previous page.
        val remoteCommentData = getRemoteCommentData(noteId = noteId, lastCommentId = -1).getOrThrow()

        dbCommentList.addAll(remoteCommentData)

        return dbCommentList
    }

    private fun List<GetCommentListByNoteIdResponseBody.Comment>.mapToComment(): List<Comment> {
        return mapNotNull { comment ->
            val id = comment.id
            val memberId = comment.memberId
            val createTime = comment.createTime
            val content = comment.content
            // Entries missing any required field are dropped, so a page can hold fewer comments
            // than were fetched.
            if (id == null || memberId == null || createTime == null || content == null) return@mapNotNull null
            // Author name and image start empty and are filled in by updateUserPropertyInComment;
            // isUser compares against the member id given to the constructor.
            Comment(
                id = id,
                memberId = memberId,
                authorName = "",
                authorImage = "",
                createTime = createTime,
                contentText = content.contentText.orEmpty(),
                contentImage = content.contentImage.orEmpty(),
                isUser = this@GetCommentUseCaseImpl.memberId == memberId
            )
        }
    }

    private suspend fun List<Comment>.updateUserPropertyInComment(): List<Comment> {
        val userIds = this.map {
            it.memberId
        }

        // Makes one batch lookup for all authors; a failure throws here and surfaces as a failed
        // Result from the calling load.
        val userInfoMap = profileRepository.getMemberInfo(userIds).getOrThrow().associateBy {
            it.memberId
        }

        return this.map { comment ->
            val userInfo = userInfoMap[comment.memberId]

            // Authors missing from the profile result get an empty name and image, and the page
            // still loads.
            val authorName = userInfo?.nickname.orEmpty()
            val authorImage = userInfo?.avatarImage.orEmpty()

            comment.copy(authorName = authorName, authorImage = authorImage)
        }
    }

    /**
     * Filter out data that have been deleted.
     */
    private fun List<GetCommentListByNoteIdResponseBody.Comment>.filterNotDeleted(): List<GetCommentListByNoteIdResponseBody.Comment> {
        // Any non-null deleted marker hides the comment, whatever its value.
        return this.filter { comment ->
            comment.deleted == null
        }
    }

    /**
     * Find minimum comment id from comment
     *
     * @return Minimum comment id or [INITIAL_COMMENT_ID] if list is empty.
     */
    private fun List<GetCommentListByNoteIdResponseBody.Comment>.findMinCommentId(): Long {
        if (isEmpty()) {
            return INITIAL_COMMENT_ID
        }
        // If the smallest entry has a null id, it ranks as 1 and its id is null, so the result
        // falls back to 1 and paging stops.
        return minByOrNull { it.id ?: INITIAL_COMMENT_ID }?.id ?: INITIAL_COMMENT_ID
    }

    private suspend fun getRemoteCommentData(
        noteId: Long,
        lastCommentId: Long,
        count: Int = DEFAULT_PULL_SIZE
    ): Result<List<GetCommentListByNoteIdResponseBody.Comment>> {
        return noteExtensionWeb.getCommentListByNoteId(noteId, lastCommentId, count)
    }

    /**
     * Keep get comment data while [shouldLoadMore] is met for the last comment id.
     *
     * @param prevCommentList The comment list collected so far.
     * @return The [List] of [GetCommentListByNoteIdResponseBody.Comment].
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private suspend fun loadRemoteCommentsRecursively(noteId: Long,
                                                      lastCommentId: Long,
                                                      prevCommentList: List<GetCommentListByNoteIdResponseBody.Comment>): List<GetCommentListByNoteIdResponseBody.Comment> {
        // Incremented before the check, so the tenth entry returns without fetching: at most nine
        // requests per chain, or ten in a first load counting the first page.
        remoteRecursiveCount++
        if (lastCommentId.shouldLoadMore(prevCommentList).not()) {
            return prevCommentList
        }

        val newCommentList = mutableListOf<GetCommentListByNoteIdResponseBody.Comment>()

        val remoteCommentData = getRemoteCommentData(noteId = noteId,
            lastCommentId = lastCommentId - 1).getOrThrow()

        val filterNotDeleted = remoteCommentData.filterNotDeleted()

        val remoteMinCommentId = remoteCommentData.findMinCommentId()

        // Earlier comments come first, and a page can push the total past DEFAULT_PULL_SIZE before
        // the size check stops recursion.
        newCommentList.addAll(prevCommentList)
        newCommentList.addAll(filterNotDeleted)

        return loadRemoteCommentsRecursively(noteId = noteId,
            lastCommentId = remoteMinCommentId,
            prevCommentList = newCommentList)
    }

    /**
     * Should request more remote data.
     *
     * @param prevList The previous comment list.
     *
     * @return True if all the comparing conditions were met, otherwise false.
     *
     * * [this] is not [INITIAL_COMMENT_ID]
     * * [prevList]'s size is less than [DEFAULT_PULL_SIZE]
     * * the recursive load count is less than [LOAD_MORE_LIMIT]
     */
    private fun Long.shouldLoadMore(prevList: List<GetCommentListByNoteIdResponseBody.Comment>): Boolean {
        return this != INITIAL_COMMENT_ID && prevList.size < DEFAULT_PULL_SIZE &&
                remoteRecursiveCount < LOAD_MORE_LIMIT
    }

    companion object {
        /**
         * Lowest comment id: reaching it ends paging, and it is the fallback when no minimum can
         * be found.
         */
        private const val INITIAL_COMMENT_ID = 1L
        private const val DEFAULT_PULL_SIZE = 20
        private const val LOAD_MORE_LIMIT = 10
    }
}
