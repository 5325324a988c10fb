/*
 * Validates a fund-id reply and converts its table into typed lists: checkApiError is a chainable
 * check on state, and toListOfSomething serializes title and data, then parses them back as
 * List<T>.
 */
package com.privovio.backend2.data.extension

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.data.service.api.FundIdData
import com.privovio.backend2.data.service.api.FundIdWithError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun FundIdWithError.checkApiError(): FundIdWithError = apply {
    when (state) {
        // State 0 or 3 throws; 1 and any other value pass the receiver through unchanged.
        0 -> throw ServerException(-1, "")
        3 -> throw ServerException(-1, "")
        1 -> {
            //api success
        }
        else -> {
        }
    }
}

/**
 * 將資料轉為指定型別的 List.
 */
inline fun <reified T> FundIdData.toListOfSomething(gson: Gson): List<T> {
    val jsonString = DtnoData(title = this.title, data = this.data).toJsonArrayString()

    return gson.fromJson<List<T>>(
        jsonString,
        object : TypeToken<List<T>>() {}.type
    )
}
