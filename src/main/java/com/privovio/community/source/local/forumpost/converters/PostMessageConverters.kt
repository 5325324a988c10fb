/*
 * Room type converters that save a PostMessage as a Gson JSON string in one column and parse it
 * back when reading.
 */
package com.privovio.community.source.local.forumpost.converters

import androidx.room.TypeConverter
import com.privovio.community.variable.forum.post.message.PostMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class PostMessageConverters {

    /**
     * Created lazily and reused by this converter; serializeNulls keeps null fields in the stored
     * text, and pretty printing indents it.
     */
    private val gsonParser: Lazy<Gson> = lazy {
        GsonBuilder()
            .setPrettyPrinting()
            .serializeNulls()
            .create()
    }

    @TypeConverter
    fun parseMessageToJson(message: PostMessage): String? {
        return gsonParser.value.toJson(message)
    }

    @TypeConverter
    fun parseJsonToMessage(json: String?): PostMessage? {
        // Any exception from Gson is caught, logged and turned into null; a null column value also
        // gives null.
        return kotlin.runCatching {
            gsonParser.value.fromJson(json, PostMessage::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }
}
