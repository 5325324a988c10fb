/*
 * Encodes and decodes the promo pop-up store by hand in protobuf wire form, holding read-only maps
 * that change only through builders. Each member is a length-delimited field-1 entry: the key
 * string as field 1, and as field 2 an AdNotifies message whose own entries hold an int64 id and
 * time. Each length prefix comes before its bytes, so sizes are computed before anything is
 * written. Reading pushes a stream limit around each entry and nested value, and skips unknown
 * fields.
 */
package com.privovio.symeto.data.datastore

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.WireFormat
import java.io.InputStream
import java.io.OutputStream

/**
 * The promo pop-up's store: per member, when each pop-up was last shown. It keeps the message
 * shape of the store's proto (`map<string, AdNotifies> symeToPreferences = 1;` with
 * `map<int64, int64> adNotifies = 1;`) and reads and writes its wire form.
 */
class SymeToPreferences private constructor(val symeToPreferencesMap: Map<String, AdNotifies>) {

    /**
     * The builder gets a copy, so its puts never change this instance.
     */
    fun toBuilder() = Builder(symeToPreferencesMap.toMutableMap())

    fun writeTo(stream: OutputStream) {
        val output = CodedOutputStream.newInstance(stream)
        // Example: member "ab" with one pop-up id 1 at time 2 gives an AdNotifies size of 1+1+4 =
        // 6. The entry is then 4 (string) + 1 (tag) + 1 (length) + 6 = 12 bytes, and 14 with the
        // outer tag and length.
        symeToPreferencesMap.forEach { (memberId, notifies) ->
            val entry = CodedOutputStream.computeStringSize(1, memberId) +
                CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeUInt32SizeNoTag(notifies.serializedSize) +
                notifies.serializedSize
            output.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
            // The prefix must equal the bytes the next four writes produce, so entry mirrors them
            // term by term.
            output.writeUInt32NoTag(entry)
            output.writeString(1, memberId)
            output.writeTag(2, WireFormat.WIRETYPE_LENGTH_DELIMITED)
            output.writeUInt32NoTag(notifies.serializedSize)
            notifies.writeTo(output)
        }
        // The coded stream buffers, so without flush the bytes may never reach stream.
        output.flush()
    }

    class Builder internal constructor(private val map: MutableMap<String, AdNotifies>) {
        fun putSymeToPreferences(key: String, value: AdNotifies) = apply { map[key] = value }

        /**
         * build takes a copy, so later puts on the same builder leave built instances unchanged.
         */
        fun build() = SymeToPreferences(map.toMap())
    }

    /** The pop-up ids a member has seen, each with the time it was shown. */
    class AdNotifies private constructor(val adNotifiesMap: Map<Long, Long>) {

        fun toBuilder() = Builder(adNotifiesMap.toMutableMap())

        /**
         * A negative id or time costs ten bytes as a varint.
         */
        private fun entrySize(id: Long, time: Long) =
            CodedOutputStream.computeInt64Size(1, id) + CodedOutputStream.computeInt64Size(2, time)

        /**
         * Recomputed on every read; the outer writeTo reads it twice per member.
         */
        internal val serializedSize: Int
            get() = adNotifiesMap.entries.sumOf { (id, time) ->
                val size = entrySize(id, time)
                CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeUInt32SizeNoTag(size) + size
            }

        /**
         * Writes only the entries; the caller has already written this message's tag and length.
         */
        internal fun writeTo(output: CodedOutputStream) {
            adNotifiesMap.forEach { (id, time) ->
                output.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED)
                output.writeUInt32NoTag(entrySize(id, time))
                output.writeInt64(1, id)
                output.writeInt64(2, time)
            }
        }

        class Builder internal constructor(private val map: MutableMap<Long, Long>) {
            fun putAdNotifies(key: Long, value: Long) = apply { map[key] = value }

            fun build() = AdNotifies(map.toMap())
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder(mutableMapOf())

            internal fun parseFrom(input: CodedInputStream): AdNotifies {
                val map = mutableMapOf<Long, Long>()
                readEntries(input) { entry ->
                    var id = 0L
                    var time = 0L
                    readFields(entry) { field, stream ->
                        when (field) {
                            1 -> id = stream.readInt64()
                            2 -> time = stream.readInt64()
                            else -> return@readFields false
                        }
                        true
                    }
                    // An entry missing id or time keeps 0 for it, and a repeated id keeps the last
                    // time read: an entry with only field 2 = 5 stores 0 → 5.
                    map[id] = time
                }
                return AdNotifies(map)
            }
        }
    }

    companion object {
        /**
         * One empty instance handed to every caller.
         */
        private val DEFAULT_INSTANCE = SymeToPreferences(emptyMap())

        @JvmStatic
        fun getDefaultInstance() = DEFAULT_INSTANCE

        /** @throws com.google.protobuf.InvalidProtocolBufferException when the bytes are not this message */
        @JvmStatic
        fun parseFrom(stream: InputStream): SymeToPreferences {
            val map = mutableMapOf<String, AdNotifies>()
            readEntries(CodedInputStream.newInstance(stream)) { entry ->
                var memberId = ""
                var notifies = AdNotifies.newBuilder().build()
                readFields(entry) { field, input ->
                    when (field) {
                        1 -> memberId = input.readString()
                        2 -> {
                            // The limit stops AdNotifies.parseFrom at the end of this value;
                            // popLimit then restores the entry's limit.
                            val limit = input.pushLimit(input.readRawVarint32())
                            notifies = AdNotifies.parseFrom(input)
                            input.popLimit(limit)
                        }
                        else -> return@readFields false
                    }
                    true
                }
                // A member id seen twice keeps its last value.
                map[memberId] = notifies
            }
            return SymeToPreferences(map)
        }

        /** Each field-1 entry of a map, read within its own length. */
        private inline fun readEntries(input: CodedInputStream, readEntry: (CodedInputStream) -> Unit) {
            readFields(input) { field, stream ->
                if (field != 1) return@readFields false
                // pushLimit returns the previous limit, which is restored once the entry is read.
                val limit = stream.pushLimit(stream.readRawVarint32())
                readEntry(stream)
                stream.popLimit(limit)
                true
            }
        }

        /** Reads fields up to the current limit; [read] answers false for a field it skips. */
        private inline fun readFields(input: CodedInputStream, read: (Int, CodedInputStream) -> Boolean) {
            while (true) {
                val tag = input.readTag()
                // readTag gives 0 at the end of the stream or at the current pushed limit.
                if (tag == 0) return
                // skipField skips the value by its wire type.
                if (!read(WireFormat.getTagFieldNumber(tag), input)) input.skipField(tag)
            }
        }
    }
}
