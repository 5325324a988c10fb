/*
 * Converts SymeToPreferences protobuf messages to and from DataStore byte streams. It supplies the
 * stored default instance when no data exists and turns parse failures into DataStore's corruption
 * error.
 */
package com.privovio.symeto.data.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * 廣告提示 datastore 序列化反序列化
 */
object SymeToPreferencesSerializer : Serializer<SymeToPreferences> {

    /**
     * 預設值
     */
    private val defaultPreferences = SymeToPreferences.getDefaultInstance()

    /**
     * DataStore returns this shared default instance when the file does not exist yet.
     */
    override val defaultValue: SymeToPreferences
        get() = defaultPreferences

    override suspend fun readFrom(stream: InputStream): SymeToPreferences {
        return try {
            SymeToPreferences.parseFrom(stream)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the protobuf error in CorruptionException is how DataStore recognizes an
            // unreadable file.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(preferences: SymeToPreferences, stream: OutputStream) {
        preferences.writeTo(stream)
    }
}
