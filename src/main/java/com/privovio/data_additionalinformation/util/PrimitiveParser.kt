/*
 * Wraps the standard library's nullable string-to-number conversions, returning null for text that
 * is not a valid number or is outside the target type's range, for example "300" as a Byte.
 */
package com.privovio.data_additionalinformation.util

/**
 * 集中呼叫標準函式庫的字串轉數值方法，無法轉換時回傳 null
 */
internal object PrimitiveParser {

    fun parseByteOrNull(data: String): Byte? {
        return data.toByteOrNull()
    }

    fun parseDoubleOrNull(data: String): Double? {
        return data.toDoubleOrNull()
    }

    fun parseFloatOrNull(data: String): Float? {
        return data.toFloatOrNull()
    }

    fun parseIntOrNull(data: String): Int? {
        return data.toIntOrNull()
    }

    fun parseLongOrNull(data: String): Long? {
        return data.toLongOrNull()
    }

    fun parseShortOrNull(data: String): Short? {
        return data.toShortOrNull()
    }

}
