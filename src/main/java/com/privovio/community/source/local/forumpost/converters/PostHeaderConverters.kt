/*
 * Room type converters that save a PostHeader as a Gson JSON string in one column and parse it
 * back when reading.
 */
package com.privovio.community.source.local.forumpost.converters

import androidx.room.TypeConverter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class PostHeaderConverters {

    /**
     * Built on first use and reused by this converter; serializeNulls writes null fields
     * explicitly, and pretty printing adds indentation.
     */
    private val gsonParser: Lazy<Gson> = lazy {
        GsonBuilder().setPrettyPrinting()
            .serializeNulls()
            .create()
    }

    @TypeConverter
    fun parseHeaderToJson(header: PostHeader): String? {
        return gsonParser.value.toJson(header)
    }

    @TypeConverter
    fun parseJsonToHeader(json: String?): PostHeader? {
        // A parse failure prints its stack trace and returns null, so a bad row does not make the
        // query throw.
        return kotlin.runCatching {
            gsonParser.value.fromJson(json, PostHeader::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }
}
