/*
 * StringBuilder helpers that write JSON text piece by piece. The wrappers put brackets around a
 * builder block, and the append functions write a quoted key and then a value.
 */
package com.privovio.purchase.extension

inline fun buildStringWithBracket(builderAction: StringBuilder.() -> Unit): String = buildString {
    withBracket(builderAction = builderAction)
}

inline fun buildStringWithCurlyBracket(builderAction: StringBuilder.() -> Unit): String = buildString {
    withCurlyBracket(builderAction = builderAction)
}

inline fun StringBuilder.withCurlyBracket(builderAction: StringBuilder.() -> Unit) {
    append("{")
    builderAction()
    append("}")
}

inline fun StringBuilder.withBracket(builderAction: StringBuilder.() -> Unit) {
    append("[")
    builderAction()
    append("]")
}

fun String.withEscapeQuotes(): String {
    return "\"$this\""
}

/**
 * Only a non-null value gets quotes, so a null value stays as bare null.
 */
fun StringBuilder.appendJsonString(key: String, value: String?) {
    appendJsonValue(key, value?.withEscapeQuotes())
}

/**
 * The value goes through string templating, so null prints as null and numbers stay unquoted.
 */
fun StringBuilder.appendJsonValue(key: String, value: Any?) {
    append("${key.withEscapeQuotes()}:$value")
}

fun StringBuilder.appendComma() {
    append(",")
}
