/*
 * Covers notes fetched by tag and by co-author, the media tab's list built by
 * ArticleRepositoryImpl over NotesWeb, and a note's comments: create, page, delete and count. Both
 * web objects are resolved from Koin on each access through their getters, after both modules
 * load. Every test logs in first.
 */
package com.privovio.backend2.notes

import com.privovio.backend2.BackendTest
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.note_extension.di.noteExtensionServiceModule
import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.android_linenrufuture.repositories.media.ArticleRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules

class NotesWebTest : BackendTest() {
    @Before
    fun loadModules() = loadKoinModules(listOf(notesServiceModule, noteExtensionServiceModule))

    private val notes get() = web<NotesWeb>()
    private val comments get() = web<NoteExtensionWeb>()

    /** Notes of the tags or co-authors page back from the last note id seen. */
    @Test
    fun pagesNotesByTagsAndCoAuthors() = runBlocking {
        login()
        // Cursor 0 starts from the newest: with a page of 2 the "futures" notes are 304 and 302.
        // Passing 302 as cursor then yields only older ones, here 301 alone.
        assertEquals(listOf(304L, 302L), notes.fetchWritingPost(0, 2, listOf("futures")).getOrThrow().map { it.noteId })
        assertEquals(listOf(301L), notes.fetchWritingPost(302, 2, listOf("futures")).getOrThrow().map { it.noteId })
        // Co-author 7002 matches note 303 only.
        assertEquals(listOf(303L), notes.getNotesByCoAuthorIds(listOf(7002L), 0, 10).getOrThrow().map { it.noteId })
    }

    /** The media tab's article list is the house author's notes, newest first, with their tags. */
    @Test
    fun mediaTabArticlesOfTheHouseAuthor() = runBlocking {
        login()
        // getArticles returns a Flow. first() takes its first emission, the page asked for with 0
        // and 2.
        val articles = ArticleRepositoryImpl(notes).getArticles(0, 2).first()
        assertEquals(listOf(304L, 302L), articles.map { it.noteId })
        // The second article, 302, carries its tags in stored order: futures, then weekly.
        assertEquals(listOf("futures", "weekly"), articles[1].tags.map { it.name })
    }

    /** Comments page back from the newest; only their author deletes them, and deleted ones stay counted apart. */
    @Test
    fun commentsPageAndDelete() = runBlocking {
        login()
        // The returned commentIndex serves as the new comment's id below. The timestamp is in
        // epoch milliseconds.
        val created = comments.createComment(302, 1_700_200_000_000, "Thanks", null).getOrThrow()
        // Cursor -1 starts from the newest: the new comment, then 3. Cursor 3 then gives 2 and 1,
        // so the cursor itself is left out. That makes four comments in all.
        assertEquals(listOf(created.commentIndex, 3L), comments.getCommentListByNoteId(302, -1, 2).getOrThrow().map { it.id })
        assertEquals(listOf(2L, 1L), comments.getCommentListByNoteId(302, 3, 5).getOrThrow().map { it.id })
        // Comment 1 is another member's, so deleting it fails with 403.
        assertEquals(403, (comments.deleteComment(302, 1).exceptionOrNull() as ServerException).code)
        comments.deleteComment(302, created.commentIndex!!).getOrThrow()
        val count = comments.getCommentCountByNoteIds(listOf(302L)).getOrThrow().single()
        // Count stays 4 after the delete while deletedCount is 1. The deleted comment is still in
        // count and is also tallied in deletedCount.
        assertEquals(4 to 1, count.count to count.deletedCount)
    }
}
