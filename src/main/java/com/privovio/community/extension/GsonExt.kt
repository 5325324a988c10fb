/*
 * Reified Gson helpers that turn the type argument into a Class or a full generic Type for parsing
 * and serializing.
 */
package com.privovio.community.extension

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * Uses the raw class, so generic arguments are lost; for List<Foo>, Gson yields maps instead of
 * Foo objects.
 */
@Throws(JsonSyntaxException::class, JsonParseException::class)
inline fun <reified T> Gson.fromJson(json: String): T {
    return fromJson(json, T::class.java)
}

/**
 * An anonymous TypeToken subclass captures the full generic type, e.g. List<Foo>, so nested
 * elements parse as Foo.
 */
@Throws(JsonSyntaxException::class, JsonParseException::class)
inline fun <reified T> Gson.fromJsonTypeToken(json: String): T {
    return fromJson(json, object : TypeToken<T>() {}.type)
}

/**
 * Serializes src as type T, so Gson uses the declared generic type rather than only the runtime
 * class of src.
 */
@Throws(JsonSyntaxException::class, JsonParseException::class)
inline fun <reified T> Gson.toJsonTypeToken(src: Any): String {
    val type = object : TypeToken<T>() {}.type

    return toJson(src, type)
}
