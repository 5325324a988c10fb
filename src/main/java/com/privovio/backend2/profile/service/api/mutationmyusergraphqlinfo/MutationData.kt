package com.privovio.backend2.profile.service.api.mutationmyusergraphqlinfo

import com.google.gson.Gson

/**
 * New values of the member's own profile fields, by GraphQL field name.
 */
class MutationData(private val values: Map<String, Any?>) {
    val fieldsString: String get() = values.keys.joinToString(" ")

    fun toJsonString(): String = Gson().toJson(values)
}
