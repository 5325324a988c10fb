/*
 * Reified wrappers over Gson, so callers name the target type as a type argument instead of
 * passing a Class or Type.
 */
package com.privovio.android_linenrufuture.extension

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * T::class.java drops generic arguments, so a target such as List<Foo> needs fromJsonTypeToken.
 */
@Throws(JsonSyntaxException::class, JsonParseException::class)
inline fun <reified T> Gson.fromJson(json: String): T =
    this.fromJson(json, T::class.java)

/**
 * The anonymous TypeToken subclass keeps T's full generic type at each inlined call site.
 */
@Throws(JsonSyntaxException::class, JsonParseException::class)
inline fun <reified T> Gson.fromJsonTypeToken(json: String): T =
    this.fromJson(json, object : TypeToken<T>() {}.type)

@Throws(JsonSyntaxException::class, JsonParseException::class)
inline fun <reified T> Gson.toJsonTypeToken(src: Any): String =
    this.toJson(src, object : TypeToken<T>() {}.type)
