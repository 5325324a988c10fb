/*
 * Stores a WritingPost as a Room row in the writingposts table, with its create time kept as epoch
 * milliseconds; toPost and Builder.build convert between the two forms.
 */
package com.privovio.community.source.local.writing

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.community.variable.writing.WritingPost
import java.util.Calendar
import java.util.Locale

@Entity(tableName = "writingposts")
data class WritingPostLocal(
        @PrimaryKey val id: Long,
        val title: String,
        val imageUrl: String,
        val createTime: Long,
        val price: Int,
        val viewCount : Int,
        val coAuthorName: String,
        val tags: String = "58836",
        val blogId: String = "22814"
) {
        fun toPost(): WritingPost {
                // The instant comes only from createTime, while the Taiwan locale sets the
                // Calendar's week rules.
                val createCal = Calendar.getInstance(Locale.TAIWAN).apply { this.timeInMillis = createTime }
                return WritingPost(id, title, imageUrl, createCal, price, viewCount, coAuthorName)
        }

        class Builder {
                fun build(post: WritingPost): WritingPostLocal? {
                        // tags and blogId are not passed, so built rows keep their default values.
                        return WritingPostLocal(post.id, post.title, post.imageUrl, post.createTime.timeInMillis, post.price, post.viewCount, post.coAuthorName)
                }
        }
}
