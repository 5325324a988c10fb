/*
 * Room type converters that save a PostFooter as a Gson JSON string in one column and parse it
 * back when reading.
 */
package com.privovio.community.source.local.forumpost.converters

import androidx.room.TypeConverter
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class PostFooterConverters {

    /**
     * The Gson instance is created on first use and reused by this converter; serializeNulls keeps
     * null fields in the JSON, and pretty printing indents it.
     */
    private val gsonParser: Lazy<Gson> = lazy {
        GsonBuilder().setPrettyPrinting()
            .serializeNulls()
            .create()
    }

    @TypeConverter
    fun parseFooterToJson(footer: PostFooter): String? {
        return gsonParser.value.toJson(footer)
    }

    @TypeConverter
    fun parseJsonToFooter(json: String?): PostFooter? {
        // Malformed JSON is logged and gives null instead of throwing; a null column also gives
        // null.
        return kotlin.runCatching {
            gsonParser.value.fromJson(json, PostFooter::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }
}
