/*
 * Turns two kinds of backend note records into WritingPost values, and rejects any note that lacks
 * a field. Both Builder.build overloads map the same seven fields. Each returns null as soon as
 * any field is null. isFree is fixed from price when the object is built, while targetPageUrl is
 * rebuilt from id on every read. isFree is declared in the class body, so equals, hashCode and
 * toString ignore it.
 */
package com.privovio.community.variable.writing

import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import java.util.Calendar
import java.util.Locale

/**
 * Represents a post in Writing bar.
 */
data class WritingPost(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val createTime: Calendar,
    val price: Int,
    val viewCount: Int,
    val coAuthorName: String
) {
    /**
     * The target page url to show detail.
     */
    val targetPageUrl: String
        get() = "https://www.notes-site.example/notes/onlynotecontent.aspx?nid=$id"

    /**
     * Whether it is a free post or not.
     */
    val isFree: Boolean = price == 0

    class Builder {
        fun build(note: Note?): WritingPost? {
            if (note == null) return null

            // Each `?: return null` leaves build itself, not just this argument, so one missing
            // field drops the whole post.
            return WritingPost(
                id = note.noteId ?: return null,
                title = note.title ?: return null,
                imageUrl = note.image ?: return null,
                createTime = note.createTime?.let {
                    // createTime is read as epoch milliseconds. The Locale affects only locale
                    // rules such as the first day of the week, while the time zone stays the
                    // device default.
                    Calendar.getInstance(Locale.TAIWAN).also { calendar ->
                        calendar.timeInMillis = it.toLong()
                    }
                } ?: return null,
                price = note.price ?: return null,
                viewCount = note.viewCount ?: return null,
                coAuthorName = note.coAuthorName ?: return null,
            )
        }

        /**
         * Copies the other overload for the co-author response's Note type, so any change to the
         * field rules must be made in both.
         */
        fun build(note: GetNotesByCoAuthorIdsResponseBody.Note?): WritingPost? {
            if (note == null) return null

            return WritingPost(
                id = note.noteId ?: return null,
                title = note.title ?: return null,
                imageUrl = note.image ?: return null,
                createTime = note.createTime?.let {
                    Calendar.getInstance(Locale.TAIWAN).also { calendar ->
                        calendar.timeInMillis = it.toLong()
                    }
                } ?: return null,
                price = note.price ?: return null,
                viewCount = note.viewCount ?: return null,
                coAuthorName = note.coAuthorName ?: return null,
            )
        }
    }
}
